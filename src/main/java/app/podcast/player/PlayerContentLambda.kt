/*
 * Chooses what the player shows for a given expansion target: the expanded player when true,
 * otherwise a wave button driven by isPlaying.
 */
package app.podcast.player

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.player.PlayerIntent
import app.player.PlayerState

internal class PlayerContentLambda(
    private val playerState: PlayerState,
    private val handleIntent: (PlayerIntent) -> Unit,
    private val callbacks: StartEndCallbacks,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        animatedContent: AnimatedContentScope,
        targetExpanded: Boolean,
    ) {
        if (targetExpanded) {
            PlayerExpandedPublic(
                state = playerState,
                onInteraction = remember { { setExpanded(expandedState, true) } },
                handleIntent = handleIntent,
                callbacks = callbacks,
            )
        } else {
            AnimatedWaveButtonPublic(
                playing = playerState.playState.isPlaying,
            )
        }
    }
}
