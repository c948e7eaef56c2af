package app.podcast.player

import kotlinx.coroutines.flow.FlowCollector
import y.b_2
import y.c_2
import y.h_2
import y.m_2

internal class PlayerInteractionCollector<T>(
    private val callbacks: StartEndCallbacks,
) : FlowCollector<T> {
    // Starting interactions notify onStart, finishing ones notify onEnd.
    suspend fun handleInteraction(interaction: h_2) {
        when {
            interaction is m_2.b_2 || interaction is b_2 ->
                callbacks.onStart()
            interaction is m_2.c_2 ||
                interaction is m_2.a_2 ||
                interaction is c_2 ||
                interaction is y.a_2 ->
                callbacks.onEnd()
        }
    }

    override suspend fun emit(value: T) {
        handleInteraction(value as h_2)
    }
}
