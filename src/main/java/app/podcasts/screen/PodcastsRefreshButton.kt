package app.podcasts.screen

import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.q_2
import app.colors.AppTheme
import app.designsystem.components.ErrorView
import g1.i_2
import u0.m_2

internal class PodcastsRefreshButton(
    private val onRefresh: () -> Unit,
) : Function2<m_2, Int, Unit> {
    override fun invoke(p1: m_2, p2: Int) {
        if ((p2 and 3) != 2 || !p1.b()) {
            if (u0.p_2.J()) {
                u0.p_2.S(
                    993568104,
                    p2,
                    -1,
                    "com.jaltevio.podcast.ui.compose.podcasts.PodcastsGrid.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PodcastsScreen.kt:132)"
                )
            }
            ErrorView(
                n_2.k(
                    q_2.f(i_2.a_5, 0.0f, 1, null),
                    0.0f,
                    AppTheme.dimensions(p1, AppTheme.stable).verticalPadding(),
                    1,
                    null
                ),
                null,
                onRefresh,
                p1,
                0,
                2,
            )
            if (u0.p_2.J()) {
                u0.p_2.R()
            }
        } else {
            p1.l()
        }
    }
}
