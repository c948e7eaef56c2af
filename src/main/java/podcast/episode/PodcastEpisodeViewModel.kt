/*
 * Drives an episode detail screen: the saved "episodeId" key picks which locally stored episode is
 * mapped into the UI state, alongside playback status, online state and brand settings. When
 * source is 0, the id follows the podcast episode the media controller is playing, so the screen
 * switches as playback moves. Play clicks either toggle the current item or load a new one.
 */
package podcast.episode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media2.MediaId
import app.repository.PodcastRepository
import model.Episode
import model.EpisodeMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import playback.MediaController
import playback.PlaybackCommand
import network.NetworkMonitor
import config.FlavorConfig

class PodcastEpisodeViewModel(
    savedStateHandle: SavedStateHandle,
    getPlaybackStatusUseCase: GetPlaybackStatusUseCase,
    podcastsRepository: PodcastRepository,
    networkMonitor: NetworkMonitor,
    flavorConfig: FlavorConfig,
    private val mediaController: MediaController
) : ViewModel() {

    /**
     * Starts as "" until the key is set; writes to savedStateHandle["episodeId"] flow through here
     * and re-trigger the episode lookup.
     */
    private val episodeIdState = savedStateHandle.getStateFlow("episodeId", "")
    val source: Int = savedStateHandle["source"] ?: 0

    init {
        if (source == 0) {
            // Follow the episode that is currently playing
            playingEpisodeIdFlow()
                .distinctUntilChanged()
                .onEach { savedStateHandle["episodeId"] = it }
                .launchIn(viewModelScope)
        }
    }

    private val isOnlineState = networkMonitor.isOnline
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    val flavorSettings = flavorConfig.brand()

    /**
     * flatMapLatest cancels the previous episode's repository collection on each id change, so
     * only the latest id's data reaches the UI.
     */
    private val episodeUiStateFlow: Flow<EpisodeUiState> = episodeIdState.flatMapLatest { episodeId ->
        podcastsRepository.getLocalPodcastEpisode(episodeId)
            .map { EpisodeMapper.map(it) }
            .map { EpisodeUiState.EpisodeLoadedState(it, flavorSettings) }
    }

    private val playbackStatusState = getPlaybackStatusUseCase()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = PlayerStatus()
        )

    private val uiStateState = episodeUiStateFlow
        .catch {
            // Any upstream failure is replaced by this state and the flow then completes, so the
            // state keeps this value afterwards.
            emit(EpisodeUiState.FlavorLoadedState(flavorSettings))
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            initialValue = EpisodeUiState.FlavorUiState(flavorSettings)
        )

    val playbackStatus: StateFlow<PlayerStatus>
        get() = playbackStatusState

    val uiState: StateFlow<EpisodeUiState>
        get() = uiStateState

    val isOnline: StateFlow<Boolean>
        get() = isOnlineState

    private fun playingEpisodeIdFlow(): Flow<String?> {
        return mediaController.state.map {
            (it.playableItem as? MediaId.PodcastMediaId)?.episodeId
        }
    }

    /**
     * Eager sharing keeps the value current for onPlayClicked even while no UI collector is
     * subscribed.
     */
    private val playingEpisodeIdState = playingEpisodeIdFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun isPlaying(): Boolean {
        return playbackStatusState.value.state == 1
    }

    fun onPlayClicked(episode: Episode) {
        // For example, if episode "e1" is playing and "e1" is clicked, playback toggles; if "e1"
        // is paused or another episode is clicked, the episode is loaded instead.
        if (isPlaying() && playingEpisodeIdState.value == episode.id) {
            mediaController.sendCommand(PlaybackCommand.PlayPauseCurrent)
        } else {
            val episodeId = episode.id
            val podcastId = episode.podcastId
            mediaController.loadMedia(MediaId.PodcastMediaId(podcastId, episodeId))
        }
    }
}
