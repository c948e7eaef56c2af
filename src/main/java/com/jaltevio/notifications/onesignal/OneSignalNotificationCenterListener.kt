/*
 * Forwards each incoming push notification to the app's event bus as a received-notification
 * event, but only when the notification has a body and a launch URL whose host the extractor
 * returns.
 */
package com.jaltevio.notifications.onesignal

import analytics.AppEvent
import analytics.EventBus
import androidx.annotation.Keep
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import url.UrlHostExtractor

@Keep
class OneSignalNotificationCenterListener : INotificationServiceExtension {

    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        val title = event.notification.title
        val body = event.notification.body
        val launchURL = event.notification.launchURL
        val domain = if (launchURL != null) {
            UrlHostExtractor.extractHost(launchURL)
        } else {
            null
        }
        if (domain != null && body != null) {
            // Emission runs in a new IO coroutine, so this callback returns without waiting for
            // the bus; the title may still be null.
            CoroutineScope(Dispatchers.IO).launch {
                EventBus.instance.emit(AppEvent.NotificationReceivedEvent(title, body, domain))
            }
        }
    }
}
