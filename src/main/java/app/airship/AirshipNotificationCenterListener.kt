/*
 * Reacts to a received push by taking URL hosts from its action values and, when both a host and
 * the body value are present, emitting a NotificationReceivedEvent on the EventBus from a new
 * Default-dispatcher coroutine.
 */
package app.airship

import analytics.AppEvent
import analytics.EventBus
import com.urbanairship.push.PushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import url.UrlHostExtractor
import my.c_2

class AirshipNotificationCenterListener : c_2 {

    override fun a(message: PushMessage, notificationPosted: Boolean) {
        val title = message.z()
        val body = message.e()
        // Action values that are null or yield no host are dropped; if several hosts remain, the
        // last one is used.
        val url = message.actions
            .entries
            .mapNotNull { it.value.d() }
            .mapNotNull(UrlHostExtractor::extractHost)
            .lastOrNull()

        if (url != null && body != null) {
            CoroutineScope(Dispatchers.Default).launch {
                EventBus.emit(AppEvent.NotificationReceivedEvent(title, body, url))
            }
        }
    }
}
