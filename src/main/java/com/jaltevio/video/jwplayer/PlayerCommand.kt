/*
 * Commands for the player; the only one carries a license string for setup.
 */
package com.jaltevio.video.jwplayer

sealed class PlayerCommand {
    data class SetupPlayerCommand(val license: String) : PlayerCommand()
}
