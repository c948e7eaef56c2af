/*
 * Exposes a podcast's episodes as UI state. The "podcastId" saved-state entry drives a repository
 * lookup, and each result is mapped to episode items and wrapped in a loaded state that carries
 * the brand audience. Any upstream error is replaced by a loading state, and collectors see an
 * empty state until the first emission.
 */
package app.podcast.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.Audience
import config.FlavorConfig
import app.repository.PodcastRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PodcastEpisodesViewModel(
    savedStateHandle: SavedStateHandle,
    private val podcastsRepository: PodcastRepository,
    private val flavorConfig: FlavorConfig,
) : ViewModel() {

    val settings: Audience = flavorConfig.brand()

    private val podcastIdFlow =
        savedStateHandle.getStateFlow("podcastId", "")

    /**
     * flatMapLatest cancels the lookup for the previous id whenever the id changes, so only the
     * newest podcast's episodes reach the state.
     */
    private val episodeState: Flow<PodcastEpisodesUiState> = podcastIdFlow.flatMapLatest {
        podcastsRepository.getLocalPodcast(it)
    }.map { EpisodeMappers.toEpisodeItem(it) }.map { PodcastEpisodesUiState.LoadedState(it, settings) }

    val uiState: StateFlow<PodcastEpisodesUiState> = episodeState.catch {
        emit(PodcastEpisodesUiState.LoadingState(settings))
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        PodcastEpisodesUiState.EmptyState(settings)
    )
}
