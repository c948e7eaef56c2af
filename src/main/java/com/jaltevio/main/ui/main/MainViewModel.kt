/*
 * Builds the main screen's starting UiState from config flags, saved state, network availability
 * and an auth error check. It also exposes a StateFlow telling whether the mini player should
 * show. bindView connects MainActivity to MainStore: store states go to the activity, and activity
 * events are mapped to store intents. Building the object starts initialization and data migration
 * in viewModelScope, and onCleared disposes the store and resets the swipe counter.
 */
package com.jaltevio.main.ui.main

import app.analytics3.AnalyticsEventListener
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import auth2.SessionManager2
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode.CREATE_DESTROY
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.idling.launchWithIdling
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.domain.Availability
import playback.MediaController
import playback.PlaybackState2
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
    private val mainIdlingResource: MainFeature,
    private val migrationRepository: SyncState,
    private val articleSwipeCounter: Counter,
    private val ioContext: CoroutineDispatcher
) : ViewModel() {

    /**
     * The first read happens while viewState is built, so resolveAuthError runs during
     * construction. This property must stay declared above viewState so the delegate exists by
     * then.
     */
    private val authErrorNotification by lazy { resolveAuthError() }

    val viewState = UiState(
        navConfigOptions = UiState.NavConfig(
            isPremiumTabEnabled = configRepository.isPremiumTabEnabled,
            isPodcastTabEnabled = configRepository.isPodcastTabEnabled,
            isPuzzleTabEnabled = configRepository.isPuzzleTabEnabled,
        ),
        isMiniPlayerDisplayed = savedStateHandle["miniPlayer"] ?: false,
        authErrorNotification = authErrorNotification,
        isNetworkAvailable = networkChecker.isAvailable(),
    )

    /**
     * WhileSubscribed stops collecting the controller state when nothing observes it. Until the
     * first mapped value arrives, the flow holds a default MediaPlayerState().
     */
    val playerState: StateFlow<MediaPlayerState> = audioPlayerMediaController.state
        .map {
            val noItem = it.mediaItem == MediaItem.EMPTY
            val isIdle = it.playerState == PlaybackState2.Idle

            // The player shows only when both checks pass. For example, a loaded item in the Idle
            // state gives displayed = false, and so does an EMPTY item while playing.
            MediaPlayerState(displayed = !noItem && !isIdle)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MediaPlayerState())

    // Maps events coming from the view to intents for the main store.
    private val eventMapper: (UiEvent) -> MainStore.MainIntent = { event ->
        when (event) {
            is UiEvent.ShortcutsTracked -> MainStore.MainIntent.TrackShortcuts(event.shortcutEvent)
            is UiEvent.NavigationItemSelected -> MainStore.MainIntent.OnNavigationItemSelected(event.navItem)
            UiEvent.UserInteraction -> MainStore.MainIntent.OnUserInteraction
            is UiEvent.NotificationsPermissionTrack -> MainStore.MainIntent.TrackNotificationsPermission(
                event.trigger,
                event.permissionGranted,
            )
        }
    }

    fun bindView(view: MainActivity, lifecycle: Lifecycle) {
        // CREATE_DESTROY starts the bindings when the lifecycle is created and stops them when it
        // is destroyed.
        bind(lifecycle, CREATE_DESTROY) {
            bindActivity(view, this)
        }
    }

    private fun bindActivity(activity: MainActivity, scope: BindingsBuilder) = with(scope) {
        mainStore.states bindTo
            activity

        val mainEvents = activity.events
        mainEvents.map(eventMapper) bindTo mainStore
    }

    /**
     * Returns validatorMessage as the error text. When it is present and the user is still logged
     * in, logout runs in a coroutine, and onShareTapped fires only after logout returns. The value
     * is returned without waiting for either.
     */
    private fun resolveAuthError(): String? {
        val userId = loginRepository.validatorMessage

        if (userId != null && loginRepository.isLoggedIn) {
            viewModelScope.launch {
                loginRepository.logout()
                registrationAnalytics.onShareTapped()
            }
        }

        return userId
    }

    init {
        // Initialization and the migration below run as separate coroutines, with no order set
        // between them.
        viewModelScope.launchWithIdling(mainIdlingResource) {
            initializeUseCase()
        }

        viewModelScope.launch {
            // resetPendingMigration runs only after migrateDataIfNeeded returns. If the migration
            // throws, the reset is skipped.
            migrationRepository.migrateDataIfNeeded()
            migrationRepository.resetPendingMigration()
        }
    }

    override fun onCleared() {
        super.onCleared()
        mainStore.dispose()
        articleSwipeCounter.reset()
    }
}
