/*
 * Declares a store that takes tracking intents, publishes no labels and is in one of two states,
 * first loading and then player ready.
 */
package com.jaltevio.video.youtube

import com.arkivanov.mvikotlin.core.store.Store

interface YoutubeStore : Store<YoutubeStore.Intent, YoutubeStore.State, Nothing> {
    sealed class State {
        data object Loading : State()

        data object YoutubePlayerReady : State()
    }

    sealed class Intent {
        data object TrackVideoInitiated : Intent()
        data object TrackVideoCompleted : Intent()
        data object TrackVideoPlayerReady : Intent()
        data class TrackVideoPercentPlayed(val percent: Int) : Intent()

        data class TrackVideoError(val errorCode: String) : Intent()

        /**
         * The executor copies this duration into the analytics contentDuration.
         */
        data class TrackVideoStartPlaying(val videoDuration: Int) : Intent()
    }
}
