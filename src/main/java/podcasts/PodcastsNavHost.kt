/*
 * Hosts the podcasts navigation graph: the list opens podcast details, details open episodes, and
 * an episode can jump to a podcast while clearing the list entry from the back stack. Pending
 * navigation events from the view model are also handled here, one per composition, by navigating
 * first and then passing the event's uuid back so the view model can mark it handled.
 */
package podcasts

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import com.jaltevio.podcast.ui.PodcastNavEvent
import com.jaltevio.podcast.ui.PodcastsViewModel
import episode.addEpisodeRoute
import episode.navigateToEpisode
import podcastdetail.addPodcastDetailRoute
import podcastdetail.navigateToPodcastDetail
import podcastdetail.navigateToPodcastWithOptions
import app.podcasts.screen.addPodcastsRoute

/**
 * Pops back to and including the "podcasts" start entry, avoids stacking a duplicate of the top
 * destination, and restores any saved state of the target.
 */
private val podcastsNavOptions = navOptions {
    popUpTo("podcasts") {
        inclusive = true
    }
    launchSingleTop = true
    restoreState = true
}

@Composable
fun PodcastsNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    viewModel: PodcastsViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState().collectAsStateWithLifecycle()

    // Enter and exit transitions are disabled, and SizeTransform with clip = false lets content
    // resize without being clipped.
    NavHost(
        navController = navController,
        startDestination = "podcasts",
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        route = "podcasts_flow",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        sizeTransform = { SizeTransform(clip = false) }
    ) {
        addPodcastsRoute(
            onPodcastClick = { podcastId: String ->
                navController.navigateToPodcastDetail(podcastId)
            }
        )

        addPodcastDetailRoute(
            onShowEpisode = { episodeId: String ->
                navController.navigateToEpisode(episodeId)
            }
        )

        addEpisodeRoute(
            navigateToPodcast = { podcastId ->
                navController.navigateToPodcastWithOptions(
                    podcastId,
                    podcastsNavOptions
                )
            }
        )
    }

    // Handle the oldest pending navigation event and report it as consumed
    SideEffect {
        // Only the oldest event is taken on each run, so any later events are handled in
        // subsequent compositions.
        val event = uiState.navEvents.firstOrNull()
        event?.let {
            when (it) {
                is PodcastNavEvent.NavigateToEpisode -> {
                    navController.navigateToEpisode(
                        it.episodeId,
                        0
                    )
                    // Acknowledged only after navigating, so the event is not reported handled if
                    // the navigation call throws.
                    viewModel.onNavEventHandled(it.uuid)
                }
            }
        }
    }
}

/**
 * Returns the same options object, so other callers reuse the pop-to-podcasts behaviour.
 */
fun getPodcastsNavOptions() = podcastsNavOptions
