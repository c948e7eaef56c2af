package com.jaltevio.video.jwplayer

sealed class PlayerCommand {
    data class SetupPlayer(val license: String) : PlayerCommand()
}
