/*
 * Serves the account screen by merging the signed-in user, a developer-mode flag and subscription
 * status into one UI state, and by turning user intents into queued one-off events. Apart from
 * removeEvent, handleIntent is the only public entry point. Most intents append an event at once,
 * while logout, manage-subscription and version taps run in coroutines on viewModelScope. Events
 * stay in a state flow until the UI hands the consumed one back to removeEvent.
 */
package com.jaltevio.myaccount.ui.myaccount

import app.account3.AccountSession
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.SessionManager2
import com.jaltevio.domain.model.auth.UserInfo
import app.config.AppInfo
import consent.ConsentRepository
import config.FlavorConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.AppConfig

class MyAccountViewModel(
    private val loginRepository: SessionManager2,
    private val appInfo: AppInfo,
    private val flavorConfigurable: FlavorConfig,
    private val subscriptionRepository: AccountSession,
    private val consentRepository: ConsentRepository,
    private val configRepository: AppConfig,
) : ViewModel() {

    /**
     * Gets the debug flag at construction. Its enabledState feeds the combined state, and its
     * onVersionClicked is called only from inside a coroutine.
     */
    private val stateHolder = DevMode(appInfo.isDebug)

    /**
     * combine emits only once all three sources have emitted. Until then the screen shows the
     * initial value, which fills in only the version, subscription and commenting flags. A null
     * user is mapped to UserInfo.empty(), so the state never holds a null user.
     * WhileSubscribed(5_000) keeps the sources running for five seconds after the last collector
     * stops, so a short gap such as a rotation does not restart them.
     */
    val uiState: StateFlow<MyAccountUiState> =
        combine(
            loginRepository.observeUserInfo().map { it ?: UserInfo.empty() },
            stateHolder.enabledState,
            subscriptionRepository.observeLoginState(),
        ) { userInfo, enabledState, isSubscribed ->
            buildState(userInfo, enabledState, isSubscribed)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue =
                MyAccountUiState(
                    currentAppVersion = appInfo.versionName,
                    isSubscribeEnabled = flavorConfigurable.isSubscriptionEnabled,
                    isCommentingEnabled = configRepository.isCommentingEnabled,
                ),
        )

    /**
     * Events are held as a list rather than fired and forgotten. An event raised while nothing
     * collects stays here until removeEvent drops it.
     */
    private val _events = MutableStateFlow<List<MyAccountUiEvent>>(emptyList())
    val events: StateFlow<List<MyAccountUiEvent>> = _events.asStateFlow()

    /**
     * update retries its lambda on contention, so events appended from different coroutines are
     * not lost. New events go at the end, keeping their order.
     */
    private fun emitEvent(eventType: MyAccountEventType, data: Any? = null) {
        _events.update { currentEvents ->
            currentEvents + MyAccountUiEvent(eventType = eventType, data = data)
        }
    }

    /**
     * The base URL is exposed only while dev mode is on, and is an empty string otherwise. The
     * arguments are positional, so their order must match MyAccountUiState's constructor.
     */
    private fun buildState(
        userInfo: UserInfo,
        isDevModeEnabled: Boolean,
        isSubscribed: Boolean,
    ) = MyAccountUiState(
        userInfo,
        MyAccountUiState.DevMode(
            isDevModeEnabled,
            if (isDevModeEnabled) appInfo.baseUrl else "",
        ),
        appInfo.versionName,
        flavorConfigurable.isSubscriptionEnabled,
        isSubscribed,
        configRepository.isCommentingEnabled,
    )

    /**
     * The UI receives this plain-text send intent as event data and is responsible for launching
     * it.
     */
    private fun createShareIntent(shareText: String): Intent =
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }

    /**
     * No event is emitted here. The screen picks up the logout through the observeUserInfo flow
     * feeding uiState.
     */
    private fun logout() {
        viewModelScope.launch {
            loginRepository.logout()
        }
    }

    private fun openManageSubscription() {
        viewModelScope.launch {
            // On failure the error is only logged and no event is emitted, so the screen shows no
            // reaction. On success the URI becomes the event's data.
            runCatching {
                subscriptionRepository.getSignInUri()
            }.onSuccess { uri: Uri ->
                emitEvent(MyAccountEventType.OpenManageActiveSubscriptions, data = uri)
            }.onFailure {
                timber.log.Timber.e(it)
            }
        }
    }

    private fun onVersionClicked() {
        viewModelScope.launch {
            stateHolder.onVersionClicked()
        }
    }

    fun handleIntent(intent: MyAccountIntent) {
        when (intent) {
            MyAccountIntent.Logout -> logout()
            MyAccountIntent.OpenLoginOrRegister -> emitEvent(MyAccountEventType.OpenRegistrationLogin)
            MyAccountIntent.OpenMyDetails -> emitEvent(MyAccountEventType.OpenMyDetails)
            MyAccountIntent.OpenMyReadingHistory -> emitEvent(MyAccountEventType.OpenMyReadingHistory)
            MyAccountIntent.OpenMyComments -> emitEvent(MyAccountEventType.OpenMyComments)
            // The region is checked on every tap, so the choice between the EU and US screens
            // follows the repository's current answer.
            MyAccountIntent.OpenMyPrivacy ->
                if (consentRepository.isEuRegion()) {
                    emitEvent(MyAccountEventType.OpenEuPrivacyConsent)
                } else {
                    emitEvent(MyAccountEventType.OpenUsPrivacyOptInOptOut)
                }
            MyAccountIntent.OpenAiNotice -> emitEvent(MyAccountEventType.OpenAiNotice)
            MyAccountIntent.OpenTermsConditions ->
                emitEvent(MyAccountEventType.OpenTermsAndConditions)
            MyAccountIntent.OpenPrivacyPolicy -> emitEvent(MyAccountEventType.OpenPrivacyPolicy)
            MyAccountIntent.OpenFeedback -> emitEvent(MyAccountEventType.OpenFeedback)
            MyAccountIntent.AlreadyPremiumUser -> emitEvent(MyAccountEventType.AlreadyPremiumUser)
            MyAccountIntent.OpenManage -> openManageSubscription()
            MyAccountIntent.OpenDarkModeDialog -> emitEvent(MyAccountEventType.OpenDarkModeDialog)
            is MyAccountIntent.OpenSubscription ->
                emitEvent(MyAccountEventType.OpenSubscriptionForm, data = intent.trigger)
            is MyAccountIntent.OpenShareApp ->
                emitEvent(
                    MyAccountEventType.OpenAppShareOptions,
                    data = createShareIntent(intent.shareText),
                )
            MyAccountIntent.OpenDevOptions -> emitEvent(MyAccountEventType.OpenDevOptions)
            MyAccountIntent.VersionClicked -> onVersionClicked()
            MyAccountIntent.OpenAlreadyVerifiedAccount ->
                emitEvent(MyAccountEventType.OpenAlreadyVerifiedAccount)
            // Reads the latest cached state. Before the combined flow has emitted, this is the
            // initial value, whose userState is whatever the constructor's default gives.
            MyAccountIntent.OpenMoreInfo ->
                emitEvent(MyAccountEventType.OpenMoreInfo, uiState.value.userState.email)
            MyAccountIntent.HandleAccountDeletedEvent ->
                emitEvent(MyAccountEventType.AccountDeleted)
            MyAccountIntent.OpenAccessibilitySettings ->
                emitEvent(MyAccountEventType.OpenAccessibilitySettings)
        }
    }

    // Drops every pending event that shares the consumed event's uuid.
    fun removeEvent(event: MyAccountUiEvent) {
        _events.update { currentEvents -> currentEvents.filter { it.uuid != event.uuid } }
    }
}
