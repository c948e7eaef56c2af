/*
 * Actions the player can handle: dismiss, open the media item, or run a playback command.
 */
package app.player

import playback.PlaybackCommand

sealed class PlayerIntent {
    data object DismissPlayer : PlayerIntent()
    data object OpenMediaItemScreen : PlayerIntent()
    data class RunPlayerCommend(val playerCommand: PlaybackCommand) : PlayerIntent()
}
