/*
 * Acts as a flow collector that turns interaction events into start and end notifications on the
 * shared callbacks.
 */
package app.podcast.player

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerInteractionCollector<T>(
    private val callbacks: StartEndCallbacks,
) : FlowCollector<T> {
    // Starting interactions notify onStart, finishing ones notify onEnd.
    suspend fun handleInteraction(interaction: Interaction) {
        // Interaction types not listed, such as hover or focus, match no branch and trigger
        // nothing.
        when {
            interaction is PressInteraction.Press || interaction is DragInteraction.Start ->
                callbacks.onStart()
            interaction is PressInteraction.Release ||
                interaction is PressInteraction.Cancel ||
                interaction is DragInteraction.Stop ||
                interaction is DragInteraction.Cancel ->
                callbacks.onEnd()
        }
    }

    override suspend fun emit(value: T) {
        // The as cast throws ClassCastException if a collected value is not an Interaction.
        handleInteraction(value as Interaction)
    }
}
