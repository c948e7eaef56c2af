package notifications

import app.article3.Initializable

/** The push providers of the app, started at launch and switched on or off together. */
interface PushService : Initializable {
    val activeProviders: List<NotificationsService>

    val channelId: String?

    fun setEnabled(enabled: Boolean)

    fun setTags(keySet: Set<String>)
}
