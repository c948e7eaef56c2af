/*
 * Builds the push notification options UI state once, during construction, from the permission
 * check, the app preference, the config flags and the active push providers. Each active provider
 * maps to a ProviderState whose id and consent come from finding the first matching concrete
 * service among the active providers by type. uiState is a plain val, so it keeps those values
 * even if permissions or providers change later.
 */
package com.evlarex.myaccount.notificationsoptions

import app.airship.AirshipPushService
import androidx.lifecycle.ViewModel
import com.jaltevio.notifications.onesignal.OneSignalNotificationService
import app.repository.AppConfig
import notifications.NotificationsRepository
import notifications.NotificationsService
import notifications.PrivacyPrefs
import notifications.ProviderType
import notifications.PushService

class NotificationsOptionsViewModel(
    notificationsServiceProvider: PushService,
    configRepository: AppConfig,
    notificationsManager: NotificationsRepository,
    privacyPrefs: PrivacyPrefs,
) : ViewModel() {

    /**
     * Must stay declared above uiState: property initializers run top to bottom, and
     * buildProviders reads this field while uiState is built.
     */
    private val notificationsServiceProvider: PushService = notificationsServiceProvider

    val uiState: PushNotificationsUiState =
        PushNotificationsUiState(
            areSystemNotificationsOn = notificationsManager.hasNotificationPermission(),
            areAppNotificationsOn = privacyPrefs.areAppNotificationsEnabled(),
            isAirshipConfigEnabled = configRepository.isAirshipEnabled(),
            isOneSignalConfigEnabled = configRepository.isOneSignalEnabled(),
            providers = buildProviders(),
        )

    /**
     * OneSignal consent comes from the first active OneSignalNotificationService's
     * isNotificationsEnabled. Airship always yields false, and a missing OneSignal service falls
     * back to false through the elvis.
     */
    private fun isProviderEnabled(provider: NotificationsService) =
        when (provider.type) {
            ProviderType.Airship -> false
            ProviderType.OneSignal ->
                notificationsServiceProvider.activeProviders
                    .filterIsInstance<OneSignalNotificationService>()
                    .firstOrNull()
                    ?.isNotificationsEnabled
        } ?: false

    /**
     * Returns the Airship channelId or the OneSignal id of the first matching active service, or
     * null when no service of that type is active; the when has no else branch, so each
     * ProviderType case is listed.
     */
    private fun getProviderLabel(provider: NotificationsService) =
        when (provider.type) {
            ProviderType.Airship ->
                notificationsServiceProvider.activeProviders
                    .filterIsInstance<AirshipPushService>()
                    .firstOrNull()
                    ?.let { it.channelId }
            ProviderType.OneSignal ->
                notificationsServiceProvider.activeProviders
                    .filterIsInstance<OneSignalNotificationService>()
                    .firstOrNull()
                    ?.let { it.getOnesignalId() }
        }

    /**
     * An empty active list yields an empty list; otherwise there is one ProviderState per active
     * provider, in the same order.
     */
    private fun buildProviders(): List<PushNotificationsUiState.ProviderState> =
        if (notificationsServiceProvider.activeProviders.isEmpty()) {
            emptyList()
        } else {
            notificationsServiceProvider.activeProviders
                .map(::toProviderState)
        }

    /**
     * Example: an active OneSignal service with notifications enabled maps to requireConsent true,
     * isConsentGiven true and its OneSignal id. An Airship provider maps to requireConsent false,
     * isConsentGiven false and its channelId.
     */
    private fun toProviderState(provider: NotificationsService) =
        PushNotificationsUiState.ProviderState(
            areNotificationsEnabled = provider.isPushEnabled,
            type = provider.type,
            userTags = provider.tags,
            id = getProviderLabel(provider),
            requireConsent = provider.type == ProviderType.OneSignal,
            isConsentGiven = isProviderEnabled(provider),
        )
}
