/*
 * Declares the main store's contract: four intent kinds that drive analytics only, a MainState
 * without fields, and the ShortcutEvent values that TrackShortcuts carries. Labels are typed Any.
 */
package com.jaltevio.main.ui.main

import app.feed.NotificationScreen
import com.arkivanov.mvikotlin.core.store.Store

interface MainStore : Store<MainStore.MainIntent, MainStore.MainState, Any> {

    sealed class MainIntent {
        data object OnUserInteraction : MainIntent()
        data class TrackNotificationsPermission(
            val trigger: NotificationScreen,
            val permissionGranted: Boolean
        ) : MainIntent()
        data class OnNavigationItemSelected(val navItem: MainTab) : MainIntent()
        data class TrackShortcuts(val shortcutEvent: ShortcutEvent) : MainIntent()
    }

    /**
     * Has no properties and no equals override, so two instances compare by identity only.
     */
    class MainState()

    enum class ShortcutEvent {
        HOME_FEED_OPENED,
        EDIT_OPENED
    }
}
