/*
 * Adapts the YouTube player library's callbacks into simpler abstract hooks: readiness, string
 * error codes, pause and end. Tracking starts only once a positive duration is known and the state
 * is PLAYING, in either order. At that point a milestone tracker is built and the rounded duration
 * is reported. Position updates then feed the tracker, and its milestones come back through
 * onPercentReached.
 */
package com.jaltevio.video.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import kotlin.math.roundToInt

abstract class YoutubePlaybackListener : AbstractYouTubePlayerListener(), ProgressListener, YoutubeListener {

    private var duration: Float = 0f
    private var ended: Boolean = false
    private var started: Boolean = false
    private var progressTracker: ProgressMilestoneTracker? = null

    private fun startTracking() {
        // These guards report once per start: UNSTARTED clears started so a restart rebuilds the
        // tracker, but once ENDED is seen no new tracking begins.
        if (!started && !ended && duration > 0) {
            progressTracker = ProgressMilestoneTracker(duration, this)
            onVideoDuration(duration.roundToInt())
            started = true
        }
    }

    /**
     * The when is an exhaustive expression, so adding a PlayerError constant stops compilation
     * until it is mapped.
     */
    private fun toErrorCode(error: PlayerError) = when (error) {
        PlayerError.UNKNOWN -> "0"
        PlayerError.INVALID_PARAMETER_IN_REQUEST -> "2"
        PlayerError.HTML_5_PLAYER -> "5"
        PlayerError.VIDEO_NOT_FOUND -> "100"
        PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER -> "101"
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        onYoutubePlayerReady(youTubePlayer)
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        onError(toErrorCode(error))
    }

    /**
     * Updates that arrive before tracking starts are dropped, because the tracker is still null.
     */
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        progressTracker?.onProgress(second)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        when (state) {
            PlayerState.UNSTARTED -> started = false
            PlayerState.ENDED -> {
                ended = true
                onLoading()
            }

            PlayerState.PLAYING -> startTracking()
            PlayerState.PAUSED -> onPaused()
            PlayerState.BUFFERING, PlayerState.VIDEO_CUED,
            PlayerState.UNKNOWN, -> {
                // ignore
            }
        }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        this.duration = duration
        startTracking()
    }
}
