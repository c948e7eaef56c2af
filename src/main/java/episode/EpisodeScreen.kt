/*
 * Collects three state flows: the episode's UI state, its playback status and the player's UI
 * state. Nothing is drawn until the episode has loaded. The play button's state depends on whether
 * the player's media id matches this episode, and only then is the expanded player composed. Taps
 * on the podcast id call navigateToPodcast, and taps on play go to the episode view model.
 */
package episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.player.PlayerViewModel
import app.podcast.player.PlayerExpandedPublic
import podcast.episode.EpisodeUiState
import podcast.episode.PodcastEpisodeViewModel
import podcast.res.PodcastStrings
import xs.PlayEpisodeButton
import xs.PlaybackState

/** An episode with its play button; while it is the one in the player, the full player. */
@Composable
fun EpisodeScreen(
    viewModel: PodcastEpisodeViewModel = hiltViewModel(),
    playerViewModel: PlayerViewModel = hiltViewModel(),
    navigateToPodcast: (String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val status by viewModel.playbackStatus.collectAsStateWithLifecycle()
    val playerState by playerViewModel.uiState.collectAsStateWithLifecycle()
    // Returns early from the composable, so in any state other than loaded the screen draws
    // nothing.
    val episode = (uiState as? EpisodeUiState.EpisodeLoadedState)?.episode ?: return
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("episode:${episode.id}"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TextButton(onClick = { navigateToPodcast(episode.podcastId) }) { Text(episode.podcastId) }
        Text(episode.title, style = MaterialTheme.typography.headlineSmall)
        Text(episode.subtitle, style = MaterialTheme.typography.bodyMedium)
        // The bullet character separates the date from the duration.
        Text("${episode.date} \u2022 ${episode.duration}", style = MaterialTheme.typography.bodySmall)
        if (episode.isExplicit) {
            Text(stringResource(PodcastStrings.label_explicit), style = MaterialTheme.typography.labelSmall)
        }
        // When another episode is in the player, this episode counts as not in it, so its button
        // shows paused.
        val inPlayer = status.mediaId == episode.id
        // For this episode, status state 1 gives PLAYING, 2 gives LOADING, and any other value
        // gives PAUSED.
        val buttonState = when {
            !inPlayer -> PlaybackState.PAUSED
            status.state == 1 -> PlaybackState.PLAYING
            status.state == 2 -> PlaybackState.LOADING
            else -> PlaybackState.PAUSED
        }
        // The same onPlayClicked call is made whatever state the button shows.
        PlayEpisodeButton(state = buttonState, onClick = { viewModel.onPlayClicked(episode) })
        if (inPlayer) {
            // handleIntent is passed as a method reference bound to this player view model.
            PlayerExpandedPublic(state = playerState, handleIntent = playerViewModel::handleIntent)
        }
        Text(episode.description, style = MaterialTheme.typography.bodyMedium)
    }
}
