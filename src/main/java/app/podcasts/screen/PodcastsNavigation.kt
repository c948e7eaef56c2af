package app.podcasts.screen

import androidx.navigation.d_2
import c1.c_2
import f6.p_2
import h6.k_2
import s.b_2
import u0.m_2

fun p_2.addPodcastsRoute(
    onPodcastClick: (String) -> Unit,
) {
    // Only the route and the content are given; the mask 254 leaves the rest at their defaults
    k_2.b(
        this,
        "podcasts",
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        c_2.c(1308072277, true) { _: b_2, _: d_2, composer: m_2, changed: Int ->
            if (u0.p_2.J()) {
                u0.p_2.S(
                    1308072277,
                    changed,
                    -1,
                    "com.jaltevio.podcast.ui.compose.podcasts.podcastsScreen.<anonymous> (PodcastsScreenNavigation.kt:9)"
                )
            }
            PodcastsScreen(null, null, onPodcastClick, composer, 0, 3)
            if (u0.p_2.J()) {
                u0.p_2.R()
            }
        },
        254,
        null
    )
}
