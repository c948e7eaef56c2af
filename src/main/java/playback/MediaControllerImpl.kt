/*
 * Implements MediaController with no behaviour: both flows are empty, there is never a current
 * item, and every command or lifecycle callback is ignored.
 */
package playback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.media2.MediaId

/**
 * No-op implementation of [MediaController].
 */
class MediaControllerImpl : MediaController {

    /**
     * emptyFlow completes at once without emitting, so collectors of state or events finish
     * immediately.
     */
    override val state: Flow<PlaybackState> = emptyFlow()

    override val events: Flow<PlaybackProgress> = emptyFlow()

    override fun getCurrentMediaItem(): MediaItem? = null

    override fun loadMedia(mediaObj: MediaId) {
        // No-op by default.
    }

    override fun sendCommand(command: PlaybackCommand) {
        // No-op by default.
    }

    override fun clearMediaItems() {
        // No-op by default.
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // No-op by default.
    }
}
