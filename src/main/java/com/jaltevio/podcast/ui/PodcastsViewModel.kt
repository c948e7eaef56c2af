/*
 * Holds top-level podcast state whose queue of pending navigation events starts from a saved
 * mediaId.
 */
package com.jaltevio.podcast.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID

class PodcastsViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * A saved mediaId queues one episode navigation; without it the queue starts empty.
     */
    private val state = MutableStateFlow(
        PodcastTopLevelState(
            savedStateHandle.get<String>("mediaId")?.let { listOf(PodcastNavEvent.NavigateToEpisode(it)) }.orEmpty()
        )
    )

    fun uiState(): StateFlow<PodcastTopLevelState> = state.asStateFlow()

    fun onNavEventHandled(uuid: UUID) {
        // Removes the handled event by uuid so it isn't replayed; an unknown uuid leaves the list
        // unchanged.
        state.update { it.copy(navEvents = it.navEvents.filterNot { event -> event.uuid == uuid }) }
    }
}
