package com.jaltevio.main.ui.main

import app.feed.NotificationScreen

/**
 * An immutable object that represents UI event.
 */
sealed class UiEvent {
    data class OnNavigationItemSelected(val navItem: NavItem) : UiEvent()
    data class TrackShortcuts(val shortcutEvent: Shortcuts.ShortcutEvent) : UiEvent()
    data object OnUserInteraction : UiEvent()
    data class TrackNotificationsPermission(
        val trigger: NotificationScreen,
        val permissionGranted: Boolean
    ) : UiEvent()
}
