// Stands in for the OneSignal SDK's notification-received event and its notification.
package com.onesignal.notifications

interface INotificationReceivedEvent {
    val notification: INotification
}

interface INotification {
    val notificationId: String
    val title: String?
    val body: String
    val launchURL: String?
}
