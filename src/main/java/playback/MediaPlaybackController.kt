/*
 * Connects to the media session of MediaPlaybackService through a Media3 MediaController between
 * lifecycle resume and pause, and turns the app's playback commands and media ids into controller
 * calls. Binding starts on ON_RESUME: when the async future completes, the controller is stored
 * and a MediaPlayerListener is attached that writes into the two flows exposed as state and
 * events. ON_PAUSE releases the listener, controller and future and resets both flows to defaults.
 * Most actions go through withController, so calls made before the connection completes or after
 * release are logged and dropped. Repository lookups run in scope on mainDispatcher before any
 * items are loaded.
 */
package playback

import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.jaltevio.media.mediasession.MediaPlaybackService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.media2.MediaId
import app.mediaitems.MediaItemRepository

class MediaPlaybackController(
    private val mediaRepo: MediaItemRepository,
    private val context: Context,
    private val scope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
) : LifecycleEventObserver, playback.MediaController {

    /**
     * Kept so release() can release a connection that is still pending; cleared there.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Set only by the future's listener; after release() the reference stays set, and the
     * isConnected check in withController is what turns it away.
     */
    private var controller: MediaController? = null
    /**
     * Held so the same listener instance can be released on pause.
     */
    private var controllerListener: MediaPlayerListener? = null
    /**
     * Written by MediaPlayerListener and reset to a default PlaybackState in release().
     */
    private val mutablePlaybackState = MutableStateFlow(PlaybackState())
    override val state: Flow<PlaybackState> = mutablePlaybackState.asStateFlow()
    private val mutablePosition = MutableStateFlow(PlaybackProgress(0, 0))
    override val events: Flow<PlaybackProgress> = mutablePosition.asStateFlow()

    override fun getCurrentMediaItem(): MediaItem? = controller?.currentMediaItem

    /**
     * Each resume builds a new connection and each pause tears it down, so the controller exists
     * only between the two events.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> bindController()
            Lifecycle.Event.ON_PAUSE -> release()
            else -> Unit
        }
    }

    /**
     * Both flows are passed to the listener so it can write into them; the two update calls seed
     * them from the controller right away, so observers see current values before any event
     * arrives.
     */
    private fun attachController() {
        controller?.also {
            controllerListener = MediaPlayerListener(it, mutablePlaybackState, mutablePosition)
            it.addListener(controllerListener!!)
            mutablePlaybackState.updatePlaybackState(it)
            mutablePosition.updateProgress(it)
        }
    }

    override fun sendCommand(command: PlaybackCommand) {
        when (command) {
            PlaybackCommand.PlayPauseCurrent -> togglePlayPause()
            PlaybackCommand.SkipNext -> skipNext()
            PlaybackCommand.SkipPrevious -> skipPrevious()
            PlaybackCommand.SeekBackward -> rewind30()
            PlaybackCommand.SeekForward -> fastForward30()
            is PlaybackCommand.SeekToPosition -> seekToSeconds(command.position)
            PlaybackCommand.Replay -> seekToStart()
        }
    }

    override fun loadMedia(mediaObj: MediaId) {
        when (mediaObj) {
            is MediaId.PodcastMediaId -> playEpisode(mediaObj.mediaId, mediaObj.podcastId)
            is MediaId.TextToSpeechMediaId -> playTextToSpeech(mediaObj)
        }
    }

    /**
     * Toggles only when the current item has a media id; with nothing loaded the command does
     * nothing.
     */
    private fun togglePlayPause() = withController { controller ->
        val currentMediaItem = controller.currentMediaItem
        if (currentMediaItem?.mediaId != null)
            if (controller.isPlaying) {
                controller.pause()
            } else {
                controller.play()
            }
    }

    /**
     * Three cases: the requested episode is already current, so only resume if paused; another
     * episode of the same podcast is current, so seek within the loaded queue; otherwise load the
     * podcast's items as a new queue.
     */
    private fun playEpisode(episodeId: String, podcastId: String) = withController { player ->
        if (player.currentMediaItem?.mediaId == episodeId) {
            if (!player.isPlaying) {
                play()
            }
        } else if (player.currentMediaItem?.getParentMediaId() == podcastId) {
            seekToEpisode(episodeId, podcastId)
        } else {
            createPlaylistAndPlayEpisode(episodeId, podcastId)
        }
    }

    /**
     * The repository call runs in a coroutine and a null result plays nothing; the controller
     * captured at call time is the one used afterwards.
     */
    private fun playTextToSpeech(ttsItem: MediaId.TextToSpeechMediaId) = withController { controller ->
        scope.launch(mainDispatcher) {
            mediaRepo.getTextToSpeechMediaItem(ttsItem)?.let {
                controller.playWhenReady = true
                controller.setMediaItem(it)
                controller.prepare()
                controller.play()
            }
        }
    }

    /**
     * The listener goes first so it stops writing into the flows before they are reset below;
     * releaseFuture covers a connection that has not completed yet.
     */
    private fun release() {
        controllerListener?.release()
        controllerListener = null
        controller?.release()
        controllerFuture?.run {
            MediaController.releaseFuture(this)
            controllerFuture = null
        }
        mutablePlaybackState.update { PlaybackState() }
        mutablePosition.update { PlaybackProgress() }
    }

    private fun seekToStart() = withController { controller ->
        controller.seekTo(controller.currentMediaItemIndex, 0L)
    }

    /**
     * Clamps at zero: at 12,000 ms, 12,000 − 30,000 is negative, so it seeks to 0; at 45,000 ms it
     * seeks to 15,000.
     */
    private fun rewind30() = withController { controller ->
        if (controller.currentPosition - 30000L < 0L) {
            controller.seekTo(0L)
        } else {
            controller.seekTo(controller.currentPosition - 30000L)
        }
    }

    /**
     * Clamps at the end: at 590,000 ms of a 600,000 ms item, 620,000 exceeds the duration, so it
     * seeks to 600,000.
     */
    private fun fastForward30() = withController { controller ->
        if (controller.currentPosition + 30000L > controller.duration) {
            controller.seekTo(controller.duration)
        } else {
            controller.seekTo(controller.currentPosition + 30000L)
        }
    }

    /**
     * Input is seconds: 95 becomes 95,000 ms, and anything past the duration is clamped to it.
     */
    private fun seekToSeconds(positionSec: Long) = withController { controller ->
        val positionMs = positionSec * 1000
        if (positionMs > controller.duration) {
            controller.seekTo(controller.duration)
        } else {
            controller.seekTo(positionMs)
        }
    }

    /**
     * Finds the episode's index in the repository's list and seeks by that index, which relies on
     * the controller's queue holding the same items in the same order.
     */
    private fun seekToEpisode(episodeId: String, podcastId: String) = withController { player ->
        scope.launch(mainDispatcher) {
            mediaRepo.getPodcastMediaItems(podcastId)?.let { podcastMediaItems ->
                val episodeIndex = podcastMediaItems.indexOfFirst { it.mediaId == episodeId }
                if (episodeIndex >= 0) {
                    player.seekTo(episodeIndex, 0)
                } else {
                    player.shuffleModeEnabled = false
                    player.playWhenReady = true
                    player.setMediaItems(
                        podcastMediaItems,
                        episodeIndex,
                        0L
                    )
                    player.prepare()
                    player.play()
                }
            }
        }
    }

    /**
     * At the end of the queue the command does nothing.
     */
    private fun skipNext() = withController { controller ->
        if (controller.hasNextMediaItem()) {
            controller.seekToNextMediaItem()
        }
    }

    private fun skipPrevious() = withController { controller ->
        if (controller.hasPreviousMediaItem()) {
            controller.seekToPreviousMediaItem()
        }
    }

    // Runs the block only while the controller is connected to the media session
    private fun withController(block: (controller: MediaController) -> Unit) {
        // A released or still-connecting controller fails this check.
        val controller = controller?.takeIf { it.isConnected }
        if (controller != null) {
            block(controller)
        } else timber.log.Timber.tag("Media").e("Controller is not connected to media session")
    }

    /**
     * buildAsync returns at once; the listener runs on directExecutor, on the thread that
     * completes the future, and the isDone check keeps get() from blocking.
     */
    private fun bindController() {
        scope.launch(mainDispatcher) {
            controllerFuture = MediaController.Builder(
                context,
                SessionToken(
                    context,
                    ComponentName(context, MediaPlaybackService::class.java)
                )
            )
                .buildAsync()
            controllerFuture?.addListener({
                if (controllerFuture?.isDone == true) {
                    controller = controllerFuture?.get()
                    attachController()
                }
            }, MoreExecutors.directExecutor())
        }
    }

    /**
     * Uses controller directly rather than withController, so no connection check is made; shuffle
     * is turned off so playback follows the repository's order starting at the requested episode.
     */
    private fun createPlaylistAndPlayEpisode(episodeId: String, podcastId: String) {
        scope.launch(mainDispatcher) {
            mediaRepo.getPodcastMediaItems(podcastId)?.let { podcastMediaItems ->
                controller?.run {
                    val episodeIndex = podcastMediaItems.indexOfFirst { it.mediaId == episodeId }
                    shuffleModeEnabled = false
                    playWhenReady = true
                    setMediaItems(
                        podcastMediaItems,
                        episodeIndex,
                        0L
                    )
                    prepare()
                    play()
                }
            }
        }
    }

    /**
     * Also called by playEpisode to resume the current episode.
     */
    fun play() = withController { controller ->
        if (!controller.isPlaying) controller.play()
    }

    /**
     * Empties the controller's queue, only while connected.
     */
    override fun clearMediaItems() = withController { it.clearMediaItems() }
}
