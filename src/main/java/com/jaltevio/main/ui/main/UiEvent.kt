/*
 * Models what the main screen reports: tab selection, shortcut tracking, general user interaction
 * and notification permission results, each carrying its data.
 */
package com.jaltevio.main.ui.main

import app.feed.NotificationScreen

/**
 * An immutable object that represents UI event.
 */
sealed class UiEvent {
    data class NavigationItemSelected(val navItem: MainTab) : UiEvent()
    data class ShortcutsTracked(val shortcutEvent: MainStore.ShortcutEvent) : UiEvent()
    /**
     * Has no fields, so every reference is the same single instance.
     */
    data object UserInteraction : UiEvent()
    data class NotificationsPermissionTrack(
        val trigger: NotificationScreen,
        val permissionGranted: Boolean
    ) : UiEvent()
}
