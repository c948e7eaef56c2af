/*
 * Immutable snapshot of the notification permission, preference and config flags, plus one
 * ProviderState per active push provider. Both classes replace the data class toString with the
 * same field listing under the shorter names UiState and Provider.
 */
package com.evlarex.myaccount.notificationsoptions

import notifications.NotificationTag
import notifications.ProviderType

data class PushNotificationsUiState(
    val areSystemNotificationsOn: Boolean,
    val areAppNotificationsOn: Boolean,
    val isAirshipConfigEnabled: Boolean,
    val isOneSignalConfigEnabled: Boolean,
    val providers: List<ProviderState>,
) {
    /**
     * id is null when no active service of that type was found. isConsentGiven is read together
     * with requireConsent to show whether a consent-gated provider has consent.
     */
    data class ProviderState(
        val areNotificationsEnabled: Boolean,
        val type: ProviderType,
        val userTags: List<NotificationTag>,
        val id: String?,
        val requireConsent: Boolean,
        val isConsentGiven: Boolean,
    ) {
        override fun toString() = "Provider(areNotificationsEnabled=$areNotificationsEnabled, type=$type, userTags=$userTags, id=$id, requireConsent=$requireConsent, isConsentGiven=$isConsentGiven)"
    }

    /**
     * providers prints through ProviderState's own toString, so each entry appears as
     * Provider(...).
     */
    override fun toString(): String =
        "UiState(areSystemNotificationsOn=$areSystemNotificationsOn, areAppNotificationsOn=$areAppNotificationsOn, isAirshipConfigEnabled=$isAirshipConfigEnabled, isOneSignalConfigEnabled=$isOneSignalConfigEnabled, providers=$providers)"
}
