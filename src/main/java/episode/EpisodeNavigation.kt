/*
 * Registers the episode destination and the call that opens it. The route has a required episode
 * id path segment and an optional source query argument that defaults to 1.
 */
package episode

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/** [source] 0: the episode that plays (from the player), 1: an episode chosen in a podcast's list. */
fun NavGraphBuilder.addEpisodeRoute(navigateToPodcast: (String) -> Unit) {
    composable(
        "episode/{episodeId}?source={source}",
        arguments = listOf(
            navArgument("episodeId") { type = NavType.StringType },
            navArgument("source") { type = NavType.IntType; defaultValue = 1 },
        ),
    ) {
        EpisodeScreen(navigateToPodcast = navigateToPodcast)
    }
}

/**
 * Uri.encode escapes reserved characters so the id fills one path segment; "a/b" becomes "a%2Fb".
 */
fun NavController.navigateToEpisode(episodeId: String, source: Int = 1) =
    navigate("episode/${Uri.encode(episodeId)}?source=$source")
