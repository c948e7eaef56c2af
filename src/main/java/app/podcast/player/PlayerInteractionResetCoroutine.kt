/*
 * Coroutine body that waits, then passes false to setExpanded; cancelling it during the delay
 * skips the collapse.
 */
package app.podcast.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PlayerInteractionResetCoroutine(
    private val expanded: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    // Collapses the player once three seconds have passed.
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        setExpanded(expanded, false)
    }
}
