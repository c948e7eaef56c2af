// Stands in for the OneSignal SDK's notification permission observer.
package com.onesignal.notifications

interface IPermissionObserver {
    fun onNotificationPermissionChange(permission: Boolean)
}
