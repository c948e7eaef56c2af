/*
 * Turns a media controller's playback flows into one UI state for a player screen and sends user
 * intents back to that controller. Two flows are collected in viewModelScope: state changes
 * rewrite media metadata and control flags, while progress events rewrite only the position
 * fields. Both handlers write through update on one MutableStateFlow, so each copies the previous
 * state and keeps the fields the other handler owns.
 */
package app.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import app.format.TimeFormatter
import app.media2.MediaId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import playback.MediaController
import playback.PlaybackCommand
import playback.PlaybackProgress
import playback.PlaybackState
import playback.PlaybackState2

class PlayerViewModel(
    private val audioPlayerMediaController: MediaController,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(PlayerState())
    val uiState: StateFlow<PlayerState> = mutableUiState.asStateFlow()

    init {
        // With SharingStarted.Eagerly, collection starts at construction, and the handler first
        // runs with the default PlaybackState(); as a StateFlow it also skips a new state equal to
        // the last one.
        audioPlayerMediaController.state
            .stateIn(viewModelScope, SharingStarted.Eagerly, PlaybackState())
            .onEach(::onPlaybackStateChanged)
            .launchIn(viewModelScope)

        // The default PlaybackProgress() reaches onPlaybackProgressUpdated at once, before the
        // controller emits anything.
        audioPlayerMediaController.events
            .stateIn(viewModelScope, SharingStarted.Eagerly, PlaybackProgress())
            .onEach(::onPlaybackProgressUpdated)
            .launchIn(viewModelScope)
    }

    private fun onPlaybackProgressUpdated(state: PlaybackProgress) {
        mutableUiState.update { prevState ->
            val progress = state.currentPositionSec.toFloat()
            val progressFormatted = TimeFormatter.formatDuration(state.currentPositionSec)
            val playState = prevState.playState.copy(
                progress = progress,
                progressFormatted = progressFormatted,
            )
            prevState.copy(playState = playState)
        }
    }

    private fun onPlaybackStateChanged(state: PlaybackState) {
        val id = state.playableItem?.mediaId

        // Without a real item and an id there is nothing to show, so the UI keeps its last values
        // rather than being blanked.
        if (state.mediaItem == MediaItem.EMPTY || id == null) {
            return
        }

        // Integer division truncates, so 125900 ms becomes 125 s; a missing duration becomes 0.
        val duration = ((state.mediaItem.mediaMetadata.durationMs ?: 0L) / 1000L).toInt()
        val durationFormatted = TimeFormatter.formatDuration(duration)

        val title = state.mediaItem.mediaMetadata.title?.toString().orEmpty()
        val subtitle = state.mediaItem.mediaMetadata.subtitle?.toString().orEmpty()
        val imageUrl = state.mediaItem.mediaMetadata.artworkUri?.toString().orEmpty()

        val playing = state.playerState == PlaybackState2.Playing
        // Only a podcast id sets visibleSkipControls; any other item kind gets an empty mediaType
        // and hides them.
        val mediaType = when (state.playableItem) {
            is MediaId.PodcastMediaId -> "podcast"
            is MediaId.TextToSpeechMediaId -> "textToSpeech"
            else -> ""
        }

        val isPodcast = mediaType == "podcast"

        mutableUiState.update { prevState ->
            val mediaState = prevState.mediaState.copy(
                mediaType = mediaType,
                mediaId = id,
                title = title,
                subtitle = subtitle,
                imageUrl = imageUrl
            )

            // Each flag is true only when the controller lists that command in the current state.
            val enabledSkipNext = state.playerCommands.contains(PlaybackCommand.SkipNext)
            val enabledSkipPrevious = state.playerCommands.contains(PlaybackCommand.SkipPrevious)
            val visibleReplay = state.playerCommands.contains(PlaybackCommand.Replay)

            val playState = prevState.playState.copy(
                isPlaying = playing,
                duration = duration.toFloat(),
                durationFormatted = durationFormatted,
                visibleSkipControls = isPodcast,
                enabledSkipNext = enabledSkipNext,
                enabledSkipPrevious = enabledSkipPrevious,
                visibleReplay = visibleReplay,
            )
            prevState.copy(mediaState = mediaState, playState = playState)
        }
    }

    fun handleIntent(intent: PlayerIntent) {
        when (intent) {
            is PlayerIntent.RunPlayerCommend -> {
                audioPlayerMediaController.sendCommand(intent.playerCommand)
            }

            PlayerIntent.DismissPlayer -> {
                // The UI state is not reset here; any change must come from a later state
                // emission.
                audioPlayerMediaController.clearMediaItems()
            }

            // Not handled by the view model.
            PlayerIntent.OpenMediaItemScreen -> Unit
        }
    }
}
