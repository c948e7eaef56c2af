/*
 * Kinds of request that a UI event can carry for the host fragment to carry out.
 */
package com.jaltevio.mynotifications.ui.mynotifications

enum class NotificationsAction {
    RequestNotificationsPermission,
    OpenNotificationsSystemSettings
}
