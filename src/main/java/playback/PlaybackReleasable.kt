package playback

/**
 * Implemented by objects that can release their playback resources.
 */
interface PlaybackReleasable {
    /**
     * Returns nothing, so callers cannot learn whether anything was freed.
     */
    fun release()
}
