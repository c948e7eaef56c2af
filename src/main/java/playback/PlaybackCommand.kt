/*
 * Lists the actions a player can be asked to perform; only seeking to a position carries data,
 * while the others are singletons.
 */
package playback

sealed class PlaybackCommand {
    object PlayPauseCurrent : PlaybackCommand()
    object SeekBackward : PlaybackCommand()
    object SeekForward : PlaybackCommand()
    object Replay : PlaybackCommand()
    object SkipPrevious : PlaybackCommand()
    object SkipNext : PlaybackCommand()
    data class SeekToPosition(val position: Long) : PlaybackCommand()
}
