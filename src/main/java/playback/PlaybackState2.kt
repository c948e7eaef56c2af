/*
 * Lists the player status values held in PlaybackState.playerState, which starts at Idle.
 */
package playback

enum class PlaybackState2 {
    Idle,
    Ended,
    Playing,
    Paused,
    Buffering,
}
