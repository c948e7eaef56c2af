package app.podcasts.screen

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addPodcastsRoute(
    onPodcastClick: (String) -> Unit,
) {
    // Only the route and the content are given; the rest stay at their defaults
    composable(
        "podcasts",
    ) {
        PodcastsScreen(onPodcastClick = onPodcastClick)
    }
}
