package com.jaltevio.main.ui.main

import app.analytics3.AnalyticsEventListener
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import auth2.SessionManager2
import binder.LifecycleEvent.CREATE_DESTROY
import binding.Binding
import binding.BindingScope
import binding.FragmentScopeProvider
import binding.StoreBindings
import idling.launchWithIdling
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lifecycle.ViewLifecycle
import app.domain.Availability
import playback.MediaController
import playback.PlaybackState
import app.repository.AppConfig
import app.repository.Counter
import app.repository.SyncState

internal class MainViewModel(
    private val mainStore: MainStore,
    savedStateHandle: SavedStateHandle,
    networkChecker: Availability,
    configRepository: AppConfig,
    initializeUseCase: InitializeUseCase,
    audioPlayerMediaController: MediaController,
    private val loginRepository: SessionManager2,
    private val registrationAnalytics: AnalyticsEventListener,
    private val mainIdlingResource: AccountCreatedResult,
    private val migrationRepository: SyncState,
    private val articleSwipeCounter: Counter,
    private val ioContext: CoroutineDispatcher
) : ViewModel() {

    private val authErrorNotification by lazy { resolveAuthError() }

    val viewState = UiState(
        navConfig = UiState.NavConfig(
            isPremiumTabEnabled = configRepository.isPremiumTabEnabled,
            isPodcastTabEnabled = configRepository.isPodcastTabEnabled,
            isPuzzleTabEnabled = configRepository.isPuzzleTabEnabled,
        ),
        displayMiniPlayer = savedStateHandle["miniPlayer"] ?: false,
        token = authErrorNotification,
        isConnectedToNetwork = networkChecker.isAvailable(),
    )

    val playerState: StateFlow<MediaPlayerState> = audioPlayerMediaController.state
        .map {
            val noItem = it.mediaItem == MediaItem.EMPTY
            val isIdle = it.playerState == PlaybackState.Idle

            MediaPlayerState(displayed = !noItem && !isIdle)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MediaPlayerState())

    // Maps events coming from the view to intents for the main store.
    private val eventMapper: (UiEvent) -> MainStore.MainIntent = { event ->
        when (event) {
            is UiEvent.ShortcutsTracked -> MainStore.MainIntent.TrackShortcuts(event.shortcutEvent)
            is UiEvent.NavigationItemSelected -> MainStore.MainIntent.NavigationItemSelected(event.navItem)
            UiEvent.UserInteraction -> MainStore.MainIntent.UserInteraction
            is UiEvent.NotificationsPermissionTrack -> MainStore.MainIntent.TrackNotificationsPermission(
                event.trigger,
                event.permissionGranted,
            )
        }
    }

    fun bindView(view: MainActivity, lifecycle: ViewLifecycle) {
        Binding.bind(lifecycle, CREATE_DESTROY) {
            bindActivity(view, this)
        }
    }

    private fun bindActivity(activity: MainActivity, scope: BindingScope) {
        scope.bind(
            StoreBindings.forStore(mainStore),
            activity
        )

        val mainEvents = FragmentScopeProvider.events<UiEvent>(activity)
        scope.bindEvents(mainEvents.map(eventMapper), mainStore)
    }

    private fun resolveAuthError(): String? {
        val userId = loginRepository.getUserId()

        if (userId != null && loginRepository.isLoggedIn()) {
            viewModelScope.launch {
                loginRepository.logout()
                registrationAnalytics.onShareTapped()
            }
        }

        return userId
    }

    init {
        viewModelScope.launchWithIdling(mainIdlingResource) {
            initializeUseCase()
        }

        viewModelScope.launch {
            migrationRepository.migrate()
            migrationRepository.markComplete()
        }
    }

    override fun onCleared() {
        super.onCleared()
        mainStore.dispose()
        articleSwipeCounter.reset()
    }
}
