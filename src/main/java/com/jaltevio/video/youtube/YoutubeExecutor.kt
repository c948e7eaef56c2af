/*
 * Turns each store intent into a call on the current video analytics object. Only the player-ready
 * intent also sends a readiness message, which the reducer turns into the ready state. Starting
 * playback replaces the analytics object, so every later tracking call goes through the
 * replacement.
 */
package com.jaltevio.video.youtube

import app.analytics3.VideoAnalytics
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CoroutineDispatcher

class YoutubeExecutor constructor(
    private val dispatcher: CoroutineDispatcher,
    private var analytics: VideoAnalytics,
    private val analyticsFactory: VideoAnalytics.VideoAnalyticsFactory
) : CoroutineExecutor<YoutubeStore.Intent, Nothing, YoutubeStore.State, YoutubeReadiness, Nothing>(dispatcher) {

    override fun executeIntent(
        intent: YoutubeStore.Intent,
        getState: () -> YoutubeStore.State
    ) {
        when (intent) {
            YoutubeStore.Intent.TrackVideoInitiated -> analytics.trackInitiated()
            YoutubeStore.Intent.TrackVideoPlayerReady -> {
                analytics.trackPlayerLoaded()
                // This is a message, not a label, so the store's reducer picks it up.
                dispatch(YoutubeReadiness.PlayerReady)
            }
            is YoutubeStore.Intent.TrackVideoStartPlaying -> {
                // For example, a duration of 120 builds a new instance whose data is a copy with
                // contentDuration 120, while all other fields keep their earlier values.
                analytics = analyticsFactory.create(analytics.getAnalyticsData().copy(contentDuration = intent.videoDuration))
                analytics.trackStarted()
            }
            YoutubeStore.Intent.TrackVideoCompleted -> analytics.trackCompleted()
            is YoutubeStore.Intent.TrackVideoError -> analytics.trackPlayerError(intent.errorCode)
            is YoutubeStore.Intent.TrackVideoPercentPlayed -> analytics.trackProgress(intent.percent)
        }
    }
}
