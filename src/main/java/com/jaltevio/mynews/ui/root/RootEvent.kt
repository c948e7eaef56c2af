/*
 * A closed set of events: a chip list was loaded or updated, or a saved topic (by key), saved
 * articles or latest news was opened.
 */
package com.jaltevio.mynews.ui.root

import app.selection.SelectableItem

/**
 * Because the class is sealed, a `when` over RootEvent can cover all five cases without an else
 * branch.
 */
sealed class RootEvent {
    data class ChipsLoaded(val myNewsChipItems: List<SelectableItem>) : RootEvent()
    data class UpdateChips(val myNewsChipItems: List<SelectableItem>) : RootEvent()
    data class SavedTopicOpened(val topicKey: String) : RootEvent()
    data object SavedArticlesOpened : RootEvent()
    data object LatestNewsOpened : RootEvent()
}
