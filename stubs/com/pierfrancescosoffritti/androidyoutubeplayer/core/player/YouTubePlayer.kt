// Stand-in for android-youtube-player's YouTubePlayer (library not on the build's classpath; no web player here): keeps the video and the playback state, tells its listeners.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

interface YouTubePlayer {
    fun loadVideo(videoId: String, startSeconds: Float)
    fun cueVideo(videoId: String, startSeconds: Float)
    fun play()
    fun pause()
    fun seekTo(time: Float)
    fun addListener(listener: YouTubePlayerListener): Boolean
    fun removeListener(listener: YouTubePlayerListener): Boolean
}

class LocalYouTubePlayer : YouTubePlayer {
    val listeners = LinkedHashSet<YouTubePlayerListener>()
    var videoId: String? = null
        private set
    var state = PlayerConstants.PlayerState.UNSTARTED
        private set

    override fun loadVideo(videoId: String, startSeconds: Float) {
        cueVideo(videoId, startSeconds)
        play()
    }

    override fun cueVideo(videoId: String, startSeconds: Float) {
        this.videoId = videoId
        notify { it.onVideoId(this, videoId) }
        if (videoId.isBlank()) {
            notify { it.onError(this, PlayerConstants.PlayerError.INVALID_PARAMETER_IN_REQUEST) }
            return
        }
        setState(PlayerConstants.PlayerState.VIDEO_CUED)
        if (startSeconds > 0) seekTo(startSeconds)
    }

    override fun play() {
        if (videoId.isNullOrBlank()) return
        setState(PlayerConstants.PlayerState.PLAYING)
    }

    override fun pause() {
        if (state == PlayerConstants.PlayerState.PLAYING) setState(PlayerConstants.PlayerState.PAUSED)
    }

    override fun seekTo(time: Float) {
        notify { it.onCurrentSecond(this, time) }
    }

    override fun addListener(listener: YouTubePlayerListener) = listeners.add(listener)

    override fun removeListener(listener: YouTubePlayerListener) = listeners.remove(listener)

    private fun setState(newState: PlayerConstants.PlayerState) {
        state = newState
        notify { it.onStateChange(this, newState) }
    }

    fun notify(call: (YouTubePlayerListener) -> Unit) = listeners.toList().forEach(call)
}
