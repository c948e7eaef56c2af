package com.evlarex.myaccount.notificationsoptions

import app.airship.AirshipPushService
import androidx.lifecycle.ViewModel
import com.jaltevio.notifications.onesignal.OneSignalNotificationService
import app.repository.AppConfig
import notifications.NotificationTag
import notifications.NotificationsService
import notifications.PrivacyPrefs
import notifications.PushProviderType
import notifications.PushService

class NotificationsOptionsViewModel(
    notificationsServiceProvider: PushService,
    configRepository: AppConfig,
    notificationsManager: NotificationsService,
    privacyPrefs: PrivacyPrefs,
) : ViewModel() {

    private val notificationsServiceProvider: PushService = notificationsServiceProvider

    val uiState: PushNotificationsUiState =
        PushNotificationsUiState(
            areSystemNotificationsOn = notificationsManager.areSystemNotificationsEnabled(),
            areAppNotificationsOn = privacyPrefs.areAppNotificationsEnabled(),
            isAirshipConfigEnabled = configRepository.isAirshipEnabled(),
            isOneSignalConfigEnabled = configRepository.isOneSignalEnabled(),
            providers = buildProviders(),
        )

    private fun isProviderEnabled(provider: NotificationTag) =
        when (provider.type) {
            PushProviderType.Airship -> false
            PushProviderType.OneSignal ->
                notificationsServiceProvider.services()
                    .filterIsInstance<OneSignalNotificationService>()
                    .firstOrNull()
                    ?.isConsentGiven()
        } ?: false

    private fun getProviderLabel(provider: NotificationTag) =
        when (provider.type) {
            PushProviderType.Airship ->
                notificationsServiceProvider.services()
                    .filterIsInstance<AirshipPushService>()
                    .firstOrNull()
                    ?.let { it.getUserId() }
            PushProviderType.OneSignal ->
                notificationsServiceProvider.services()
                    .filterIsInstance<OneSignalNotificationService>()
                    .firstOrNull()
                    ?.let { it.getUserId() }
        }

    private fun buildProviders(): List<PushNotificationsUiState.ProviderState> =
        if (notificationsServiceProvider.services().isEmpty()) {
            emptyList()
        } else {
            notificationsServiceProvider.services()
                .map(::toProviderState)
        }

    private fun toProviderState(provider: NotificationTag) =
        PushNotificationsUiState.ProviderState(
            areNotificationsEnabled = provider.areNotificationsEnabled(),
            type = provider.type,
            userTags = provider.tags,
            id = getProviderLabel(provider),
            requireConsent = provider.type == PushProviderType.OneSignal,
            isConsentGiven = isProviderEnabled(provider),
        )
}
