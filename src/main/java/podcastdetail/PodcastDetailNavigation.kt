/*
 * Registers the podcast detail destination and navigates to it. Both navigate functions URI-encode
 * the id before putting it into the podcast/{podcastId} route, so an id with a slash or a space
 * stays in one path segment; the destination declares podcastId as a string argument, shows
 * PodcastEpisodes and passes each episode click on to onShowEpisode.
 */
package podcastdetail

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.podcast.ui.PodcastEpisodes

fun NavGraphBuilder.addPodcastDetailRoute(onShowEpisode: (String) -> Unit) {
    composable(
        "podcast/{podcastId}",
        arguments = listOf(navArgument("podcastId") { type = NavType.StringType }),
    ) {
        PodcastEpisodes(onEpisodeClick = onShowEpisode)
    }
}

fun NavController.navigateToPodcastDetail(podcastId: String) = navigate("podcast/${Uri.encode(podcastId)}")

fun NavController.navigateToPodcastWithOptions(podcastId: String, navOptions: NavOptions) =
    navigate("podcast/${Uri.encode(podcastId)}", navOptions)
