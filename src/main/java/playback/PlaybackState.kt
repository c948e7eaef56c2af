/*
 * Holds an immutable snapshot of the player: its status, current media item, optional error text,
 * playable item id and available commands, starting idle and empty.
 */
package playback

import androidx.media3.common.MediaItem
import app.media2.MediaId

data class PlaybackState internal constructor(
        val playerState: PlaybackState2 = PlaybackState2.Idle,
        val mediaItem: MediaItem = MediaItem.EMPTY,
        val playerError: String? = null,
        val playableItem: MediaId? = null,
        val playerCommands: Set<PlaybackCommand> = getDefaultCommands(),
)
