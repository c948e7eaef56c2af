/*
 * Draws the audio player in three forms from a PlayerState: a mini row, a collapsed wave of bars
 * and a full player with slider and transport controls. Every control becomes a PlayerIntent;
 * playback controls wrap a PlaybackCommand through command(), while close sends DismissPlayer
 * itself. Only podcastAudioPlayer reads the view model; the other composables get state and
 * callbacks and keep no player state except the full player's drag value.
 */
package app.podcast.player

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.testTag
import app.colors.AppTheme
import app.player.PlayerState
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.player.PlayerIntent
import app.player.PlayerViewModel
import playback.PlaybackCommand
import podcast.res.PodcastDrawables

/**
 * The mini player of the podcast or article audio that plays: its title, play/pause and close.
 * A tap on it hands the media (id, type) to [dismissPlayer], which leaves the mini player for the media's screen.
 */
@Composable
fun podcastAudioPlayer(
    dismissPlayer: (mediaId: String, mediaType: String) -> Unit,
    viewModel: PlayerViewModel = viewModel(),
) {
    // collectAsState recomposes this on each new uiState, so the click lambda below sends the id
    // and type of the media current at the last recomposition.
    val state by viewModel.uiState.collectAsState()
    val media = state.mediaState

    // The clickable covers the whole row, but the inner IconButtons consume their own taps, so
    // play/pause and close don't also call dismissPlayer.
    MiniPlayerPublic(
        modifier = Modifier.clickable { dismissPlayer(media.mediaId, media.mediaType) },
        state = state,
        onIntent = viewModel::handleIntent,
    )
}

/** The mini player's row: the media's title and subtitle, play/pause and close. */
@Composable
fun MiniPlayerPublic(modifier: Modifier = Modifier, state: PlayerState, onIntent: (PlayerIntent) -> Unit) {
    val media = state.mediaState
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts only the width the two buttons leave, so a long title
        // ellipsizes rather than pushing the buttons out.
        Column(modifier = Modifier.weight(1f)) {
            Text(media.title, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(media.subtitle, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        PlayPauseCommandButtonPublic(state.playState.isPlaying, { onIntent(command(PlaybackCommand.PlayPauseCurrent)) })
        // Close is not a playback command, so it skips command() and sends DismissPlayer directly.
        IconButton(onClick = { onIntent(PlayerIntent.DismissPlayer) }) {
            Icon(painter = painterResource(PodcastDrawables.ic_mini_player_close), contentDescription = null)
        }
    }
}

/** Play/pause whose icon turns between the two as [playing] changes. */
@Composable
fun PlayPauseCommandButtonPublic(playing: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // AnimatedContent passes the content lambda the target value of playing and animates
        // between the content for the old and the new value.
        AnimatedContent(targetState = playing, label = "playPause", content = PodcastAudioPlayerComposables.getPlayPauseButton())
    }
}

/** The collapsed player: bars that stand up while [playing]. */
@Composable
fun AnimatedWaveButtonPublic(modifier: Modifier = Modifier, playing: Boolean) {
    Row(
        modifier = modifier.size(AppTheme.dimens.floatingActionButtonPlayerCollapsedSize),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each bar keeps its own animateFloatAsState, tied to its place in the loop, and moves
        // between its playing height and 0.2 of the row: on play the middle bar grows from 0.2 to
        // 0.9 of the collapsed size, on pause it shrinks back, so no bar disappears.
        listOf(0.5f, 0.9f, 0.7f).forEach { height ->
            val fraction by animateFloatAsState(if (playing) height else 0.2f, label = "wave")
            Box(Modifier.width(3.dp).fillMaxHeight(fraction).background(AppTheme.colors.primaryLayer.foreground))
        }
    }
}

/**
 * The full player: the media's title, its progress on a slider that seeks where it is let go, and the skip, seek and
 * play/pause controls. [callbacks] hear a drag of the slider start and end; [onInteraction] any touch of it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PlayerExpandedPublic(
    modifier: Modifier = Modifier,
    state: PlayerState,
    onInteraction: () -> Unit = {},
    handleIntent: (PlayerIntent) -> Unit = {},
    callbacks: StartEndCallbacks? = null,
) {
    val play = state.playState
    // The thumb's value during a drag; null means the slider follows play.progress. Keeping it
    // local stops progress updates from pulling the thumb back mid-drag and lets the seek go out
    // once, on release.
    var dragged by remember { mutableStateOf<Float?>(null) }
    Column(modifier.fillMaxWidth().testTag("fullPlayer"), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(state.mediaState.title, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // onStart fires only on a drag's first change, while dragged is still null; onInteraction
        // fires on every change. On release the seek is sent with the float truncated by toLong
        // (12.7 seeks to 12), then dragged is cleared before onEnd, so the thumb returns to
        // play.progress. The range's end is raised to progress when duration is smaller: duration
        // 0 with progress 12 gives 0 to 12.
        Slider(
            value = dragged ?: play.progress,
            onValueChange = {
                if (dragged == null) callbacks?.onStart?.invoke()
                onInteraction()
                dragged = it
            },
            onValueChangeFinished = {
                dragged?.let { handleIntent(command(PlaybackCommand.SeekToPosition(it.toLong()))) }
                dragged = null
                callbacks?.onEnd?.invoke()
            },
            valueRange = 0f..play.duration.coerceAtLeast(play.progress),
            thumb = PodcastAudioPlayerComposables.getThumbnail(),
            track = PodcastAudioPlayerComposables.getProgressTrack(),
            modifier = Modifier.padding(horizontal = 16.dp).testTag("playerSlider"),
        )
        // The label shows the state's preformatted times, not the dragged value, so it doesn't
        // follow the thumb during a drag.
        Text("${play.progressFormatted} / ${play.durationFormatted}", modifier = Modifier.testTag("playerProgress"))
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The skip buttons follow the state's enabled flags; the two seek buttons are always
            // enabled and carry no position.
            PlayerIconButton("playerSkipPrevious", PodcastDrawables.ic_mini_player_skip_previous, play.enabledSkipPrevious) { handleIntent(command(PlaybackCommand.SkipPrevious)) }
            PlayerIconButton("playerSeekBackward", PodcastDrawables.ic_mini_player_rewind, true) { handleIntent(command(PlaybackCommand.SeekBackward)) }
            PlayPauseCommandButtonPublic(play.isPlaying, { handleIntent(command(PlaybackCommand.PlayPauseCurrent)) }, Modifier.testTag("playerPlayPause"))
            PlayerIconButton("playerSeekForward", PodcastDrawables.ic_mini_player_skip, true) { handleIntent(command(PlaybackCommand.SeekForward)) }
            PlayerIconButton("playerSkipNext", PodcastDrawables.ic_mini_player_skip_next, play.enabledSkipNext) { handleIntent(command(PlaybackCommand.SkipNext)) }
        }
    }
}

/**
 * The shape shared by the four skip and seek buttons: an IconButton under a test tag, with an
 * undescribed icon.
 */
@Composable
private fun PlayerIconButton(tag: String, icon: Int, enabled: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = enabled, modifier = Modifier.testTag(tag)) {
        Icon(painter = painterResource(icon), contentDescription = null)
    }
}

/**
 * Wraps a playback command in the intent that handleIntent takes; every control in this file but
 * close goes through it.
 */
private fun command(command: PlaybackCommand) = PlayerIntent.RunPlayerCommend(command)
