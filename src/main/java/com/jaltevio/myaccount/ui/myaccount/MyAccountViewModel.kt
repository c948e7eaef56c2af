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

    private val stateHolder = DevMode(appInfo.isDebug)

    val uiState: StateFlow<MyAccountUiState> =
        combine(
            loginRepository.userInfoFlow,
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
                    isSubscribeEnabled = flavorConfigurable.isSubscribeEnabled,
                    isCommentingEnabled = configRepository.isCommentingEnabled,
                ),
        )

    private val _events = MutableStateFlow<List<MyAccountUiEvent>>(emptyList())
    val events: StateFlow<List<MyAccountUiEvent>> = _events.asStateFlow()

    private fun emitEvent(eventType: MyAccountEventType, data: Any? = null) {
        _events.update { currentEvents ->
            currentEvents + MyAccountUiEvent(eventType = eventType, data = data)
        }
    }

    private fun buildState(
        userInfo: UserInfo,
        isDevModeEnabled: Boolean,
        isSubscribed: Boolean,
    ) = MyAccountUiState(
        userInfo,
        MyAccountUiState.DevModeConfig(
            isDevModeEnabled,
            if (isDevModeEnabled) appInfo.baseUrl else "",
        ),
        appInfo.versionName,
        flavorConfigurable.isSubscribeEnabled,
        isSubscribed,
        configRepository.isCommentingEnabled,
    )

    private fun createShareIntent(shareText: String): Intent =
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }

    private fun logout() {
        viewModelScope.launch {
            loginRepository.logout()
        }
    }

    private fun openManageSubscription() {
        viewModelScope.launch {
            runCatching {
                subscriptionRepository.getManageSubscriptionUri()
            }.onSuccess { uri: Uri ->
                emitEvent(MyAccountEventType.OpenManageActiveSubscriptions, data = uri)
            }.onFailure {
                r70.a_2.c(it)
            }
        }
    }

    private fun onVersionClicked() {
        viewModelScope.launch {
            stateHolder.onVersionClicked()
        }
    }

    fun handleIntent(intent: MyAccountAction) {
        when (intent) {
            MyAccountAction.Logout -> logout()
            MyAccountAction.OpenLoginOrRegister -> emitEvent(MyAccountEventType.OpenRegistrationLogin)
            MyAccountAction.OpenMyDetails -> emitEvent(MyAccountEventType.OpenMyDetails)
            MyAccountAction.OpenMyReadingHistory -> emitEvent(MyAccountEventType.OpenMyReadingHistory)
            MyAccountAction.OpenMyComments -> emitEvent(MyAccountEventType.OpenMyComments)
            MyAccountAction.OpenMyPrivacy ->
                if (consentRepository.isEuRegion()) {
                    emitEvent(MyAccountEventType.OpenEuPrivacyConsent)
                } else {
                    emitEvent(MyAccountEventType.OpenUsPrivacyOptInOptOut)
                }
            MyAccountAction.OpenAiNotice -> emitEvent(MyAccountEventType.OpenAiNotice)
            MyAccountAction.OpenTermsConditions ->
                emitEvent(MyAccountEventType.OpenTermsAndConditions)
            MyAccountAction.OpenPrivacyPolicy -> emitEvent(MyAccountEventType.OpenPrivacyPolicy)
            MyAccountAction.OpenFeedback -> emitEvent(MyAccountEventType.OpenFeedback)
            MyAccountAction.AlreadyPremiumUser -> emitEvent(MyAccountEventType.AlreadyPremiumUser)
            MyAccountAction.OpenManage -> openManageSubscription()
            MyAccountAction.OpenDarkModeDialog -> emitEvent(MyAccountEventType.OpenDarkModeDialog)
            is MyAccountAction.OpenSubscription ->
                emitEvent(MyAccountEventType.OpenSubscriptionForm, data = intent.trigger)
            is MyAccountAction.OpenShareApp ->
                emitEvent(
                    MyAccountEventType.OpenAppShareOptions,
                    data = createShareIntent(intent.shareText),
                )
            MyAccountAction.OpenDevOptions -> emitEvent(MyAccountEventType.OpenDevOptions)
            MyAccountAction.VersionClicked -> onVersionClicked()
            MyAccountAction.OpenAlreadyVerifiedAccount ->
                emitEvent(MyAccountEventType.OpenAlreadyVerifiedAccount)
            MyAccountAction.OpenMoreInfo ->
                emitEvent(MyAccountEventType.OpenMoreInfo, uiState.value.userState.email)
            MyAccountAction.HandleAccountDeletedEvent ->
                emitEvent(MyAccountEventType.AccountDeleted)
            MyAccountAction.OpenAccessibilitySettings ->
                emitEvent(MyAccountEventType.OpenAccessibilitySettings)
        }
    }

    // Drops every pending event that shares the consumed event's uuid.
    fun removeEvent(event: MyAccountUiEvent) {
        _events.update { currentEvents -> currentEvents.filter { it.uuid != event.uuid } }
    }
}
