package playback

import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.Flow
import app.media2.MediaId

/**
 * General-purpose interface for media playback controllers.
 */
interface MediaController : LifecycleEventObserver {

    /**
     * Observe state changes emitted by the playback engine.
     */
    val state: Flow<PlaybackState>

    /**
     * Observe selected playback events.
     */
    val events: Flow<PlaybackProgress>

    /**
     * Current media item being played.
     */
    fun getCurrentMediaItem(): MediaItem?

    /**
     * Load a new piece of media into the controller.
     */
    fun loadMedia(mediaObj: MediaId)

    /**
     * Send a playback command to the controller.
     */
    fun sendCommand(command: PlaybackCommand)

    /** Remove all queued media items. */
    fun clearMediaItems()
}
