/*
 * Holds position and duration in whole seconds, zero by default; only this module can construct
 * it.
 */
package playback

data class PlaybackProgress internal constructor(
        val currentPositionSec: Int = 0,
        val durationSec: Int = 0,
)
