package com.jaltevio.mynotifications.ui.notificationcenter

/** One received push notification as the notification center lists it. */
data class NotificationCenterItem(
    val id: String,
    val title: String,
    val headline: String,
    val receivedAt: String,
    val isRead: Boolean,
)

/** The notification center's state: the notifications received, and whether the user follows any push section. */
data class NotificationCenterModels(
    val notifications: List<NotificationCenterItem> = emptyList(),
    val hasSubscriptions: Boolean = false,
    val audience: List<String> = emptyList(),
)
