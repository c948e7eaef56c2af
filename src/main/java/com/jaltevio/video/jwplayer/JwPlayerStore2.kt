/*
 * Declares the MVIKotlin store contract for the JW Player screen: the intents it accepts, the
 * states it exposes and the labels it publishes. Intents report player events such as load,
 * content start, completion, progress by metadata id and errors by code, and request setup with a
 * VideoInput and content URL. State is either Loading or Initializing with a license string.
 * Labels ask the view to show or hide loading, set up a milestone, play with a PlayerConfig, or
 * close the player.
 */
package com.jaltevio.video.jwplayer

import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jaltevio.video.util.VideoInput
import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerIntent
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerLabel
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerState

interface JwPlayerStore2 : Store<JwPlayerIntent, JwPlayerState, JwPlayerLabel> {

    sealed class JwPlayerIntent {
        data object SetLoadingState : JwPlayerIntent()
        data object SetVideoPaused : JwPlayerIntent()
        data object TrackVideoLoad : JwPlayerIntent()
        data object TrackVideoCompleted : JwPlayerIntent()
        data object TrackVideoContentStart : JwPlayerIntent()
        data class TrackVideoProgress(val videoMetadataId: Int) : JwPlayerIntent()
        data class TrackVideoError(val errorCode: Int) : JwPlayerIntent()
        data class SetupPlayer(val videoInput: VideoInput, val contentUrl: String) : JwPlayerIntent()
    }

    sealed class JwPlayerState {
        data object Loading : JwPlayerState()
        data class Initializing(val license: String) : JwPlayerState()
    }

    /**
     * Labels are one-off events that observers receive once, unlike state, which holds the latest
     * value.
     */
    sealed class JwPlayerLabel {
        data object ShowLoadingView : JwPlayerLabel()
        data object HideLoadingView : JwPlayerLabel()
        data object SetupMilestone : JwPlayerLabel()
        data class PlayVideo(val playerConfig: PlayerConfig) : JwPlayerLabel()
        data object ClosePlayer : JwPlayerLabel()
    }
}
