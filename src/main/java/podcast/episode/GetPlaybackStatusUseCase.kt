/*
 * Maps each media controller state to a PlayerStatus code: Playing gives 1, Buffering 2 and any
 * other state 0, paired with the playable item's media id, or null when there is no item.
 */
package podcast.episode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import playback.MediaController
import playback.PlaybackState2

class GetPlaybackStatusUseCase(private val mediaController: MediaController) {
    operator fun invoke(): Flow<PlayerStatus> = mediaController.state.map {
        val state = when (it.playerState) {
            PlaybackState2.Playing -> 1
            PlaybackState2.Buffering -> 2
            else -> 0
        }
        PlayerStatus(state, it.playableItem?.mediaId)
    }
}
