// Stands in for the OneSignal SDK's notification service extension: the app's hook for each notification received.
package com.onesignal.notifications

interface INotificationServiceExtension {
    fun onNotificationReceived(event: INotificationReceivedEvent)
}
