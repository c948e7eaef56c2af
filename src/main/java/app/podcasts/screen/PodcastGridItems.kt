package app.podcasts.screen

import b0.o_2
import podcast.PodcastItem
import u0.m_2

// Grid item content for the podcast at the given index, remembering its click action
class PodcastGridItems(
    private val items: List<PodcastItem>,
    private val onPodcastClick: (String) -> Unit,
) : Function4<o_2, Int, m_2, Int, Unit> {
    override fun invoke(p1: o_2, p2: Int, p3: m_2, p4: Int) {
        var flag2: Int
        val flag1 = p4
        if ((p4 and 6) == 0) {
            flag2 = (if (p3.q(p1)) 4 else 2) or flag1
        } else {
            flag2 = flag1
        }

        if ((p4 and 48) == 0) {
            flag2 = flag2 or if (p3.u(p2)) 32 else 16
        }

        if ((flag2 and 147) == 146 && p3.b()) {
            p3.l()
            return
        }

        if (u0.p_2.J()) {
            u0.p_2.S(699646206, flag2, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)")
        }
        val item = items[p2]
        p3.r(-620932844)
        p3.r(-1266952945)

        val invalid = p3.q(onPodcastClick) or p3.q(item)
        var value = p3.I()
        if (invalid || value == m_2.a.a()) {
            value = PodcastClickAction(onPodcastClick, item)
            p3.C(value)
        }
        val action = value as Function0<Unit>
        p3.o()

        PodcastGridItem(null, item, action, p3, 0, 1)
        p3.o()
        if (u0.p_2.J()) {
            u0.p_2.R()
        }
    }
}
