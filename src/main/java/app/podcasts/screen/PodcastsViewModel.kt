/*
 * Turns the repository's podcast results into screen state and lets the user retry a sync. Each
 * value of podcastsResult becomes a PodcastsUiState: a success carries the mapped episodes, while
 * a failure or a thrown error becomes the failed state. That flow backs a mutable state kept in
 * viewModelScope, which starts in the loading state and is also changed directly by
 * onRefreshClicked. Title, subtitle and theme are read again from the config and flavour every
 * time a state is built.
 */
package app.podcasts.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.FlavorConfig
import app.coroutines.mutableStateIn
import app.podcasts.mapper.EpisodeMapper
import app.repository.AppConfig
import app.repository.PodcastRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PodcastsViewModel(
    private val configRepository: AppConfig,
    private val podcastsRepository: PodcastRepository,
    private val flavorConfig: FlavorConfig,
) : ViewModel() {

    private val state: MutableStateFlow<PodcastsUiState> =
        createPodcastsFlow().mutableStateIn(viewModelScope, initialValue = refreshingState())
    val uiState: StateFlow<PodcastsUiState> = state.asStateFlow()

    private fun failedState() =
        PodcastsUiState(
            title = configRepository.podcastsTitle(),
            subtitle = configRepository.podcastsSubtitle(),
            isLoading = false,
            isLoadingFailed = true,
            theme = flavorConfig.brand(),
        )

    private fun refreshingState() =
        PodcastsUiState(
            title = configRepository.podcastsTitle(),
            subtitle = configRepository.podcastsSubtitle(),
            isLoading = true,
            theme = flavorConfig.brand(),
        )

    private fun createPodcastsFlow() =
        podcastsRepository
            .podcastsResult
            .map { result ->
                if (result.isSuccess) {
                    // isSuccess was checked just above, so getOrThrow returns the list here
                    // instead of throwing.
                    val episodes = result.getOrThrow()
                    PodcastsUiState(
                        title = configRepository.podcastsTitle(),
                        subtitle = configRepository.podcastsSubtitle(),
                        podcasts = episodes.map(EpisodeMapper::map),
                        theme = flavorConfig.brand(),
                    )
                } else {
                    failedState()
                }
            }
            .catch { emit(failedState()) }

    fun onRefreshClicked() {
        viewModelScope.launch {
            // Clears any earlier failure so the screen shows loading while the sync runs.
            state.update { it.copy(isLoading = true, isLoadingFailed = false) }
            val isRefreshSuccessful = podcastsRepository.synchronizePodcasts()
            // A failed sync shows the error state only when no podcasts are listed; with episodes
            // on screen it just clears isLoading. On success nothing is reset here, so isLoading
            // stays true until podcastsResult yields a new value.
            if (!isRefreshSuccessful && state.value.podcasts.isEmpty()) {
                state.update { failedState() }
            } else if (!isRefreshSuccessful) {
                state.update { it.copy(isLoading = false) }
            }
        }
    }
}
