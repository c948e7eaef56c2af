package episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.player.PlayerIntent
import app.player.PlayerState
import app.player.PlayerViewModel
import playback.PlaybackCommand
import podcast.episode.EpisodeUiState
import podcast.episode.PlayerStatus
import podcast.episode.PodcastEpisodeViewModel
import podcast.res.PodcastStrings

/** An episode with its play button; while it is the one in the player, the full player's controls. */
@Composable
fun EpisodeScreen(
    viewModel: PodcastEpisodeViewModel = hiltViewModel(),
    playerViewModel: PlayerViewModel = hiltViewModel(),
    navigateToPodcast: (String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val status by viewModel.playbackStatus.collectAsStateWithLifecycle()
    val playerState by playerViewModel.uiState.collectAsStateWithLifecycle()
    val episode = (uiState as? EpisodeUiState.EpisodeLoadedState)?.episode ?: return
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("episode:${episode.id}"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TextButton(onClick = { navigateToPodcast(episode.podcastId) }) { Text(episode.podcastId) }
        Text(episode.title, style = MaterialTheme.typography.headlineSmall)
        Text(episode.subtitle, style = MaterialTheme.typography.bodyMedium)
        Text("${episode.date} \u2022 ${episode.duration}", style = MaterialTheme.typography.bodySmall)
        if (episode.isExplicit) {
            Text(stringResource(PodcastStrings.label_explicit), style = MaterialTheme.typography.labelSmall)
        }
        val inPlayer = status.mediaId == episode.id
        Button(onClick = { viewModel.onPlayClicked(episode) }, modifier = Modifier.testTag("episodePlayButton")) {
            Text(stringResource(if (inPlayer && status.state == 1) PodcastStrings.label_pause_episode else PodcastStrings.label_play_episode))
        }
        if (inPlayer) {
            PlayerControls(playerState, status, playerViewModel::handleIntent)
        }
        Text(episode.description, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun PlayerControls(state: PlayerState, status: PlayerStatus, handleIntent: (PlayerIntent) -> Unit) {
    val play = state.playState
    Column(Modifier.fillMaxWidth().testTag("fullPlayer"), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("${play.progressFormatted} / ${play.durationFormatted}", modifier = Modifier.testTag("playerProgress"))
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            PlayerButton("playerSkipPrevious", "\u23EE", play.enabledSkipPrevious) { handleIntent(command(PlaybackCommand.SkipPrevious)) }
            PlayerButton("playerSeekBackward", "-30", true) { handleIntent(command(PlaybackCommand.SeekBackward)) }
            PlayerButton("playerPlayPause", if (status.state == 1) "\u23F8" else "\u25B6", true) {
                handleIntent(command(PlaybackCommand.PlayPauseCurrent))
            }
            PlayerButton("playerSeekForward", "+30", true) { handleIntent(command(PlaybackCommand.SeekForward)) }
            PlayerButton("playerSkipNext", "\u23ED", play.enabledSkipNext) { handleIntent(command(PlaybackCommand.SkipNext)) }
        }
    }
}

private fun command(command: PlaybackCommand) = PlayerIntent.RunPlayerCommend(command)

@Composable
private fun PlayerButton(tag: String, label: String, enabled: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick, enabled = enabled, modifier = Modifier.testTag(tag)) { Text(label) }
}

