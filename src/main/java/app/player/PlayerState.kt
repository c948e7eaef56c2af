/*
 * A snapshot of what the player shows: the current media item and its playback state, with every
 * field defaulted so PlayerState() needs no arguments.
 */
package app.player

data class PlayerState(
    val mediaState: MediaState = MediaState(),
    val playState: PlayState = PlayState(),
) {
    data class MediaState(
        val mediaType: String = "",
        val mediaId: String = "",
        val title: String = "",
        val subtitle: String = "",
        val imageUrl: String = "",
    )

    /**
     * Duration and progress are kept both as floats and as formatted strings, which callers must
     * keep in step; the defaults pair 0f with "0:00".
     */
    data class PlayState(
        val isPlaying: Boolean = false,
        val duration: Float = 0f,
        val durationFormatted: String = "0:00",
        val progress: Float = 0f,
        val progressFormatted: String = "0:00",
        val errorMessage: String? = null,
        val visibleSkipControls: Boolean = false,
        val enabledSkipNext: Boolean = false,
        val enabledSkipPrevious: Boolean = false,
        val visibleReplay: Boolean = false,
        val isExpanded: Boolean = false,
    )
}
