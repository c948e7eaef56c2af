package com.jaltevio.topic.ui.single

/**
 * Events the fragment emits; the view model maps each one to its matching store intent.
 */
sealed class ViewEvent {
    data object OnSwipeToRefresh : ViewEvent()
    data object OnOptionAddRemoveTopic : ViewEvent()
    data class TrackShortcuts(val shortcutEvent: SingleTopicStore.ShortcutEvent) : ViewEvent()
}
