/*
 * Events the player view reports: setup, readiness, completion, playback start with the video's
 * duration, error codes and progress percentages.
 */
package com.jaltevio.video.youtube

sealed class ViewEvent {
    data object Initiated : ViewEvent()
    data object PlayerReady : ViewEvent()
    data object Completed : ViewEvent()
    data class StartPlaying(val videoDuration: Int) : ViewEvent()
    data class Error(val errorCode: String) : ViewEvent()
    data class PercentPlayed(val percent: Int) : ViewEvent()
}
