package app.podcast.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.player.PlayerIntent
import app.player.PlayerViewModel
import playback.PlaybackCommand
import podcast.res.PodcastDrawables
import podcast.res.PodcastStrings

/**
 * The mini player of the podcast or article audio that plays: its title, play/pause and close.
 * A tap on it hands the media (id, type) to [dismissPlayer], which leaves the mini player for the media's screen.
 */
@Composable
fun podcastAudioPlayer(
    dismissPlayer: (mediaId: String, mediaType: String) -> Unit,
    viewModel: PlayerViewModel = viewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val media = state.mediaState
    val playing = state.playState.isPlaying

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { dismissPlayer(media.mediaId, media.mediaType) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(media.title, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(media.subtitle, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        IconButton(onClick = { viewModel.handleIntent(PlayerIntent.RunPlayerCommend(PlaybackCommand.PlayPauseCurrent)) }) {
            Icon(
                painter = painterResource(if (playing) PodcastDrawables.ic_mini_player_pause else PodcastDrawables.ic_mini_player_play),
                contentDescription = stringResource(if (playing) PodcastStrings.label_pause_episode else PodcastStrings.label_play_episode),
            )
        }
        IconButton(onClick = { viewModel.handleIntent(PlayerIntent.DismissPlayer) }) {
            Icon(painter = painterResource(PodcastDrawables.ic_mini_player_close), contentDescription = null)
        }
    }
}
