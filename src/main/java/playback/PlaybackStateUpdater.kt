/*
 * Converts a media3 Player's current state into the app's playback types and writes them into
 * state flows. The mapping helpers derive the playable id, the allowed commands and the state enum
 * from the current item's media type and the player's state. updateState merges a partial change
 * into the stored state, and updatePlaybackState rebuilds it from a player. updateProgress turns
 * millisecond positions into whole seconds.
 */
package playback

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import app.media2.MediaId
import app.media2.MediaId.PodcastMediaId
import app.media2.MediaId.TextToSpeechMediaId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * A shared, read-only base set. Callers that add commands work on a copy or build a new set with
 * plus.
 */
private val DEFAULT_COMMANDS = setOf(
        PlaybackCommand.SeekBackward,
        PlaybackCommand.PlayPauseCurrent,
        PlaybackCommand.SeekForward,
)

internal fun getDefaultCommands() = DEFAULT_COMMANDS

/**
 * The early return inside the when subject gives null when there is no current item or it has no
 * media type.
 */
internal fun Player.getPlayableItem(): MediaId? = when (
        currentMediaItem?.mediaMetadata?.mediaType ?: return null
) {
    MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE -> {
        val episodeId = currentMediaItem?.mediaId
        val podcastId = currentMediaItem?.getParentMediaId() ?: ""

        PodcastMediaId(podcastId, episodeId!!)
    }
    MediaMetadata.MEDIA_TYPE_NEWS -> TextToSpeechMediaId(
            articleId = currentMediaItem?.mediaId!!,
            url = currentMediaItem?.localConfiguration?.uri.toString(),
            title = currentMediaItem?.mediaMetadata?.title.toString(),
            author = currentMediaItem?.mediaMetadata?.artist.toString(),
    )
    else -> null
}

/**
 * With no current item, the default commands are returned. Otherwise this follows the same
 * per-type rules as the listener's item-transition handling.
 */
internal fun Player.getPlaybackCommands(): Set<PlaybackCommand> = when (
        currentMediaItem?.mediaMetadata?.mediaType ?: return getDefaultCommands()
) {
    MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE -> getDefaultCommands().toMutableSet().apply {
        if (hasNextMediaItem()) add(PlaybackCommand.SkipNext)
        if (hasPreviousMediaItem()) add(PlaybackCommand.SkipPrevious)
    }
    MediaMetadata.MEDIA_TYPE_NEWS -> getDefaultCommands() + PlaybackCommand.Replay
    else -> getDefaultCommands()
}

/**
 * A ready player is split into Playing or Paused by isPlaying, and any unrecognised state value
 * maps to Idle.
 */
internal fun Player.getPlayerState() = when (playbackState) {
    Player.STATE_IDLE -> PlaybackState2.Idle
    Player.STATE_ENDED -> PlaybackState2.Ended
    Player.STATE_READY -> if (isPlaying) PlaybackState2.Playing else PlaybackState2.Paused
    Player.STATE_BUFFERING -> PlaybackState2.Buffering
    else -> PlaybackState2.Idle
}

/**
 * A null argument keeps the current value, so updateState(state = Paused) changes only
 * playerState. The only field that can be cleared is the playable id, through nothingPlaying.
 */
internal fun MutableStateFlow<PlaybackState>.updateState(
        state: PlaybackState2? = null,
        mediaItem: MediaItem? = null,
        playerError: String? = null,
        playableItem: MediaId? = null,
        nothingPlaying: Boolean = false,
        commands: Set<PlaybackCommand>? = null,
) {
    update { current ->
        current.copy(
                playerState = state ?: current.playerState,
                mediaItem = mediaItem ?: current.mediaItem,
                playerError = playerError ?: current.playerError,
                playableItem = if (nothingPlaying) null else playableItem ?: current.playableItem,
                playerCommands = commands ?: current.playerCommands,
        )
    }
}

/**
 * Overwrites every tracked field except playerError from the player. With no current item it
 * stores MediaItem.EMPTY, no playable id and the default commands.
 */
internal fun MutableStateFlow<PlaybackState>.updatePlaybackState(player: Player) {
    update { state ->
        state.copy(
                playerState = player.getPlayerState(),
                mediaItem = player.currentMediaItem ?: MediaItem.EMPTY,
                playableItem = player.getPlayableItem(),
                playerCommands = player.getPlaybackCommands(),
        )
    }
}

internal fun MutableStateFlow<PlaybackProgress>.updateProgress(player: Player) {
    // Integer division truncates, so 61,999 ms becomes 61 s. An unset duration is stored as 0,
    // which keeps the listener's progress loop stopped.
    val currentPositionSec = if (player.currentMediaItem == null) 0 else (player.currentPosition / 1000L).toInt()
    val durationSec = if (player.currentMediaItem == null || player.duration == C.TIME_UNSET) 0 else (player.duration / 1000L).toInt()
    update { progress ->
        progress.copy(
                currentPositionSec = currentPositionSec,
                durationSec = durationSec
        )
    }
}
