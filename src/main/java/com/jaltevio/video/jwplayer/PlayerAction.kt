/*
 * Store bootstrap actions; executeAction turns Idle into the setup command.
 */
package com.jaltevio.video.jwplayer

sealed class PlayerAction {
    object Idle : PlayerAction()
}
