/*
 * Builds the list of push providers, OneSignal and Airship, from user settings and passes
 * PushService calls on to them. initialize must run first: it adds each provider at most once,
 * initializes every provider in the list, then marks a one-time migration. Until then setEnabled,
 * channelId and setTags act on an empty list.
 */
package app.push

import app.airship.AirshipPushService
import auth2.AppSettings
import com.jaltevio.notifications.onesignal.OneSignalNotificationService
import logging.Logger
import javax.inject.Provider
import notifications.NotificationsService
import notifications.PrivacyPrefs
import notifications.PushService

class PushNotificationManager(
    private val airshipNotificationsService: Provider<AirshipPushService>,
    private val oneSignalNotificationsService: Provider<OneSignalNotificationService>,
    private val userPrefs: AppSettings,
    private val privacyPrefs: PrivacyPrefs,
) : PushService {

    /**
     * Each service is taken from its Provider only when it is added here, so this class never
     * obtains one whose setting is off.
     */
    private val providers = mutableListOf<NotificationsService>()

    /**
     * This is the same list object, typed read-only, so activeProviders also shows providers added
     * after it was read.
     */
    private val exposedProviders: List<NotificationsService> = providers

    private fun isMigrationNeeded(): Boolean {
        return userPrefs.isNotificationsEnabled() && !privacyPrefs.isMigrated()
            && privacyPrefs.isPrivacyAccepted()
    }

    override fun setEnabled(enabled: Boolean) {
        providers.forEach { it.setPushEnabled(enabled) }
    }

    override val activeProviders: List<NotificationsService>
        get() = exposedProviders

    /**
     * Channel id and tags exist only for Airship; with no Airship provider, channelId is null and
     * setTags does nothing.
     */
    override val channelId: String?
        get() = providers.filterIsInstance<AirshipPushService>().firstOrNull()?.channelId

    override fun setTags(keySet: Set<String>) {
        providers.filterIsInstance<AirshipPushService>().firstOrNull()?.setTags(keySet)
    }

    /**
     * The firstOrNull checks keep repeated calls from adding a second instance, but each call runs
     * initialize again on every provider in the list.
     */
    override fun initialize() {
        if (userPrefs.isNotificationsEnabled()
            && providers.filterIsInstance<OneSignalNotificationService>().firstOrNull() == null
        ) {
            providers.add(oneSignalNotificationsService.get())
        }

        if (userPrefs.isOfflineModeEnabled()
            && providers.filterIsInstance<AirshipPushService>().firstOrNull() == null
        ) {
            providers.add(airshipNotificationsService.get())
        }

        providers.forEach {
            it.initialize()
        }

        // Marks the OneSignal user as migrated from Airship, once
        if (isMigrationNeeded()) {
            (providers.firstOrNull { it is OneSignalNotificationService } as? OneSignalNotificationService)
                ?.let {
                    Logger.instance.forTag(LOG_TAG).info("Airship user migrated")
                    it.markMigratedUser()
                    // Setting this flag makes isMigrationNeeded false on later calls; when no
                    // OneSignal provider is in the list, nothing is marked and the check repeats
                    // on the next call.
                    privacyPrefs.markMigrated()
                }
        }
    }

private companion object {
        private const val LOG_TAG = "PushNotifications"
    }
}
