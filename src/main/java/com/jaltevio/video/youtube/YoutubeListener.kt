/*
 * Player event callbacks, where loading and pause default to doing nothing.
 */
package com.jaltevio.video.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

interface YoutubeListener {
    fun onLoading() {}

    fun onPaused() {}

    fun onError(errorCode: String)

    fun onYoutubePlayerReady(youTubePlayer: YouTubePlayer)

    fun onVideoDuration(videoDuration: Int)
}
