/*
 * Mirrors a media controller's callbacks into two shared state flows: one with player state,
 * current item, playable id, commands and errors, and one with position and duration in seconds.
 * Each callback reads fresh values from the controller and merges them into the state flow. A
 * one-second progress loop runs on the main thread only while the controller is playing and the
 * duration is known. The init observer and every callback can start or stop that loop. Calling
 * release cancels the scope, which ends both the observer and the loop.
 */
package playback

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.media2.MediaId.PodcastMediaId
import app.media2.MediaId.TextToSpeechMediaId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class MediaPlayerListener(
        private val controller: MediaController,
        private val playbackState: MutableStateFlow<PlaybackState>,
        private val playbackDuration: MutableStateFlow<PlaybackProgress>,
) : Player.Listener {
    /**
     * Non-null only while a progress loop is running, so a second loop is not launched next to it.
     */
    private var playbackJob: Job? = null

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Because of distinctUntilChanged, only flips of "duration known" re-check the loop: duration
     * 0 then 180 triggers a check, but 180 then 181 does not. The first value also triggers one
     * check at construction.
     */
    init {
        // observe playback progress changes to recalculate the updates job
        playbackDuration.map { it.durationSec }
                .map { it > 0 }
                .distinctUntilChanged()
                .onEach { updatePlaybackProgress() }
                .launchIn(scope)
    }

    fun getController() = controller

    fun release() {
        // A cancelled scope does not run coroutines launched on it later, so no progress loop can
        // run after this call.
        scope.cancel()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // State is read from the controller rather than taken from the parameter, so a ready
        // player that is not playing maps to Paused.
        playbackState.updateState(state = controller.getPlayerState())

        // kick off or cancel the play progress updates job
        updatePlaybackProgress()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // updateState ignores null arguments, so the empty item and nothingPlaying are needed to
        // clear the previous item and playable id.
        if (mediaItem == null) {
            playbackState.updateState(mediaItem = MediaItem.EMPTY, nothingPlaying = true)
            return
        }

        // Media types other than these two leave the state unchanged.
        when (mediaItem.mediaMetadata.mediaType) {
            MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE -> {
                val episodeId = mediaItem.mediaId
                val podcastId = mediaItem.getParentMediaId() ?: ""

                // Skip commands are offered only when the queue has a neighbour: the first of
                // three episodes gets SkipNext but not SkipPrevious.
                val playbackCommands = getDefaultCommands().toMutableSet().apply {
                    if (controller.hasNextMediaItem()) add(PlaybackCommand.SkipNext)
                    if (controller.hasPreviousMediaItem()) add(PlaybackCommand.SkipPrevious)
                }

                playbackState.updateState(
                        mediaItem = mediaItem,
                        playableItem = PodcastMediaId(podcastId, episodeId),
                        commands = playbackCommands,
                )
            }
            MediaMetadata.MEDIA_TYPE_NEWS -> {
                val chapterId = mediaItem.mediaId

                playbackState.updateState(
                        mediaItem = mediaItem,
                        playableItem = TextToSpeechMediaId(
                                chapterId,
                                url = mediaItem.localConfiguration?.uri.toString(),
                                title = mediaItem.mediaMetadata.title?.toString().orEmpty(),
                                author = mediaItem.mediaMetadata.artist?.toString(),
                        ),
                        commands = getDefaultCommands() + PlaybackCommand.Replay,
                )
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The parameter hides the property of the same name, so the flow must be reached through
        // this.
        this.playbackState.updateState(state = controller.getPlayerState())
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.tag("Media").e("Player playback error: $error")

        // Both error callbacks log the error and record its message.
        playbackState.updateState(playerError = error.message)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        Timber.tag("Media").e("Player playback error: $error")

        playbackState.updateState(playerError = error?.message)
    }

    override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
    ) {
        // After a seek or jump, progress is refreshed at once instead of on the next loop tick.
        playbackDuration.updateProgress(controller)
    }

    /**
     * Starts a loop only if the controller is playing, the duration is above zero and no loop is
     * running; any other combination cancels the current loop and clears the reference.
     */
    private fun updatePlaybackProgress() {
        if (
                controller.isPlaying
                && playbackDuration.value.durationSec > 0
                && playbackJob == null
        ) {
            playbackJob = scope.launch {
                while (isActive) {
                    playbackDuration.updateProgress(getController())
                    // The first update happens at once, and later ones follow about every second
                    // while the scope is active.
                    delay(1000)
                }
            }
        } else {
            playbackJob?.cancel()
            playbackJob = null
        }
    }
}
