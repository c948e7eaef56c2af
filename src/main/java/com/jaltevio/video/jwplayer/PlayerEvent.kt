/*
 * Events the JW Player fragment emits. JwPlayerViewModel maps each one to a store intent and
 * passes along the error code, the metadata id, or the setup input and content URL.
 */
package com.jaltevio.video.jwplayer

import com.jaltevio.video.util.VideoInput

sealed class PlayerEvent {
    data class SetupPlayer(val videoInput: VideoInput, val contentUrl: String) : PlayerEvent()
    data class OnVideoError(val errorCode: Int) : PlayerEvent()
    data class OnVideoProgress(val videoMetadataId: Int) : PlayerEvent()
    data object OnVideoCompleted : PlayerEvent()
    data object OnVideoPaused : PlayerEvent()
    data object OnVideoPlay : PlayerEvent()
    data object OnVideoReady : PlayerEvent()
    data object SetLoadingState : PlayerEvent()
}
