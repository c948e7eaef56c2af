/*
 * Declares callbacks for playback starting, pausing, stopping and ending.
 */
package app.analytics3

interface PlaybackListener {
    fun onPlaybackStarted()

    fun onPlaybackPaused()

    fun onPlaybackStopped()

    fun onPlaybackEnded()
}
