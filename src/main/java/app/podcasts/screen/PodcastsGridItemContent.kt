package app.podcasts.screen

import xs.InnerColumnDecorationParams
import g1.i_2
import u0.m_2

internal class PodcastsGridItemContent(
    private val modifier: i_2,
    private val state: PodcastsUiState,
    private val params: InnerColumnDecorationParams,
) : Function2<m_2, Int, Unit> {
    override fun invoke(p1: m_2, p2: Int) {
        if ((p2 and 3) != 2 || !p1.b()) {
            if (u0.p_2.J()) {
                u0.p_2.S(
                    -1867568663,
                    p2,
                    -1,
                    "com.jaltevio.podcast.ui.compose.podcasts.PodcastsGrid.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PodcastsScreen.kt:108)"
                )
            }

            PodcastsGridHeader(
                modifier,
                state.title,
                state.subtitle,
                state.theme,
                params.cornerRadius,
                params.contentPadding,
                p1,
                0,
                0,
            )

            if (u0.p_2.J()) {
                u0.p_2.R()
            }
        } else {
            p1.l()
        }
    }
}
