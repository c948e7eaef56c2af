/*
 * The three states a player reports: playing, paused or loading.
 */
package xs

enum class PlaybackState {
    PLAYING,
    PAUSED,
    LOADING,
}
