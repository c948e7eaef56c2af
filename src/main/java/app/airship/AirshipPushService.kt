/*
 * Adapts the Airship SDK to the app's NotificationsService contract. initialize either reapplies
 * the stored enabled flag, when UAirship.D() or UAirship.E() is true, or starts Airship with
 * options built from resources and the flavor config source. Once Airship is ready, the callback
 * attaches DefaultNotificationListener, applies the stored flag and then registers the receive
 * listener. The channel, tag editor, tags and push state are read from UAirship.H() on every
 * access rather than cached. Enabling or disabling push writes both the SDK flag and the privacy
 * preference.
 */
package app.airship

import android.app.Application
import android.content.Context
import ay.b0_2
import ay.d_2
import com.jaltevio.notifications.AirshipResourceIds
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import logging.Logger
import notifications.NotificationTag
import notifications.NotificationsRepository
import notifications.NotificationsService
import notifications.PrivacyPrefs
import notifications.ProviderType
import settings.PushConfigSource

class AirshipPushService(
    private val context: Context,
    private val airshipFlavorConfig: PushConfigSource,
    private val notificationsManager: NotificationsRepository,
    private val privacyPrefs: PrivacyPrefs,
    private val airshipNotificationCenterListener: AirshipNotificationCenterListener,
) : NotificationsService {

    override val type: ProviderType = ProviderType.Airship

    private val channel: d_2
        get() = UAirship.H().channel

    private val tagEditor: b0_2
        get() = channel.H()

    override val isPushEnabled: Boolean
        get() = UAirship.H().x().Q()

    /**
     * Each channel tag becomes a NotificationTag with an empty string as its second value.
     */
    override val tags: List<NotificationTag>
        get() = channel.M().map { tag -> NotificationTag(tag, "") }

    val channelId: String
        get() = channel.L()

    override fun initialize() {
        when {
            UAirship.D() || UAirship.E() -> setPushEnabled(notificationsManager.isEnabled())
            else -> {
                Logger.tag("PushNotifications").log("Airship initialize")

                // The cast throws ClassCastException unless the injected context is the
                // Application itself.
                val application = context as Application
                UAirship.K(
                    application,
                    buildAirshipConfig(application, airshipFlavorConfig),
                ) { airship -> onAirshipReady(airship) }
            }
        }
    }

    private fun buildAirshipConfig(
        app: Application,
        airshipConfig: PushConfigSource,
    ): AirshipConfigOptions = AirshipConfigOptions.e()
        .g0(app.getString(AirshipResourceIds.urban_airship_dev_app_key))
        .h0(app.getString(AirshipResourceIds.urban_airship_dev_app_secret))
        .v0(airshipConfig.prodAppKey)
        .w0(airshipConfig.legacyAppKey)
        .n0(airshipConfig.notificationIcon)
        .t0(airshipConfig.isPushEnabled)
        .r0(airshipConfig.accentColor)
        .D0(arrayOf("*"))
        .C0(arrayOf("*"))
        .build()

    private fun onAirshipReady(airship: UAirship) {
        airship.x().k0(
            DefaultNotificationListener(),
        )

        // The stored preference is applied only after the open handler is set, and the receive
        // listener is registered last.
        setPushEnabled(notificationsManager.isEnabled())
        // register listener
        airship.x().y(airshipNotificationCenterListener)
    }

    override fun setPushEnabled(enabled: Boolean) {
        UAirship.H().x().l0(enabled)
        // Keeps the privacy preference in step with the value just passed to the SDK.
        privacyPrefs.setEnabled(enabled)
    }

    override fun addTag(key: String) {
        // Each call gets a fresh editor from the tagEditor getter and ends the chain with c(),
        // while setTags passes the whole set to channel.P instead.
        tagEditor.a(key).c()
    }

    fun setTags(keySet: Set<String>) {
        channel.P(keySet)
    }

    override fun removeTag(key: String) {
        tagEditor.e(key).c()
    }
}
