package app.podcasts.screen

import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.q_2
import app.colors.AppTheme
import app.config.Audience
import app.designsystem.components.LoadingView
import app.designsystem.components.VerticalSpacer
import c1.c_2
import g1.i_2
import u0.m_2

object PodcastsComposables {
    // Full-width loading indicator with vertical padding from the theme
    val placeholderLambda = c_2.c(-1178949007, false) { composer: m_2, changed: Int ->
        if ((changed and 3) == 2 && composer.b()) {
            composer.l()
        } else {
            if (u0.p_2.J()) {
                u0.p_2.S(
                    -1178949007,
                    changed,
                    -1,
                    "com.jaltevio.podcast.ui.compose.podcasts.ComposableSingletons\$PodcastsScreenKt.lambda-1.<anonymous> (PodcastsScreen.kt:121)"
                )
            }
            LoadingView(
                n_2.k(
                    q_2.f(i_2.a_5, 0.0f, 1, null),
                    0.0f,
                    AppTheme.dimensions(composer, AppTheme.stable).verticalPadding(),
                    1,
                    null
                ),
                null,
                composer,
                0,
                2
            )
            if (u0.p_2.J()) {
                u0.p_2.R()
            }
        }
    } as Function2<m_2, Int, Unit>
    val emptyStateLambda = c_2.c(1885879624, false) { composer: m_2, changed: Int ->
        if ((changed and 3) == 2 && composer.b()) {
            composer.l()
        } else {
            if (u0.p_2.J()) {
                u0.p_2.S(
                    1885879624,
                    changed,
                    -1,
                    "com.jaltevio.podcast.ui.compose.podcasts.ComposableSingletons\$PodcastsScreenKt.lambda-2.<anonymous> (PodcastsScreen.kt:150)"
                )
            }
            VerticalSpacer(null, AppTheme.dimensions(composer, AppTheme.stable).verticalPadding(), composer, 0, 1)
            if (u0.p_2.J()) {
                u0.p_2.R()
            }
        }
    } as Function2<m_2, Int, Unit>
    val errorLambda = c_2.c(853157948, false) { composer: m_2, changed: Int ->
        if ((changed and 3) == 2 && composer.b()) {
            composer.l()
        } else {
            if (u0.p_2.J()) {
                u0.p_2.S(
                    853157948,
                    changed,
                    -1,
                    "com.jaltevio.podcast.ui.compose.podcasts.ComposableSingletons\$PodcastsScreenKt.lambda-3.<anonymous> (PodcastsScreen.kt:159)"
                )
            }
            if (u0.p_2.J()) {
                u0.p_2.R()
            }
        }
    } as Function2<m_2, Int, Unit>
    val podcastCardLambda = c_2.c(105572071, false) { composer: m_2, changed: Int ->
        if ((changed and 3) == 2 && composer.b()) {
            composer.l()
        } else {
            if (u0.p_2.J()) {
                u0.p_2.S(
                    105572071,
                    changed,
                    -1,
                    "com.jaltevio.podcast.ui.compose.podcasts.ComposableSingletons\$PodcastsScreenKt.lambda-4.<anonymous> (PodcastsScreen.kt:250)"
                )
            }
            PodcastsGrid(
                null,
                PodcastsUiState(
                    title = "Podcasts",
                    subtitle = "Listen to Listen to exclusive podcasts from **Harbor Gazette**",
                    isLoading = true,
                    theme = Audience.NATIONAL
                ),
                null,
                null,
                composer,
                0,
                13
            )
            if (u0.p_2.J()) {
                u0.p_2.R()
            }
        }
    } as Function2<m_2, Int, Unit>
    val failureCardLambda = c_2.c(-455264741, false) { composer: m_2, changed: Int ->
        if ((changed and 3) == 2 && composer.b()) {
            composer.l()
        } else {
            if (u0.p_2.J()) {
                u0.p_2.S(
                    -455264741,
                    changed,
                    -1,
                    "com.jaltevio.podcast.ui.compose.podcasts.ComposableSingletons\$PodcastsScreenKt.lambda-5.<anonymous> (PodcastsScreen.kt:266)"
                )
            }
            PodcastsGrid(
                null,
                PodcastsUiState(
                    title = "Podcasts",
                    subtitle = "Listen to Listen to exclusive podcasts from **Harbor Gazette**",
                    isLoadingFailed = true,
                    theme = Audience.NATIONAL
                ),
                null,
                null,
                composer,
                0,
                13
            )
            if (u0.p_2.J()) {
                u0.p_2.R()
            }
        }
    } as Function2<m_2, Int, Unit>
}
