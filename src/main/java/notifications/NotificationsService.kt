package notifications

import app.article3.Initializable

/** One push provider (Airship, OneSignal): started at launch, switched on or off, tagging the device. */
interface NotificationsService : Initializable {
    val type: ProviderType
    val isPushEnabled: Boolean
    val tags: List<NotificationTag>

    fun setPushEnabled(enabled: Boolean)

    fun addTag(key: String)

    fun removeTag(key: String)
}
