/*
 * Closed set of root-screen events; only SavedTopicOpened carries data, the opened topic's key.
 */
package com.jaltevio.mynews.ui.root

sealed class RootUiEvent {
    data object OpenEdit : RootUiEvent()
    data object Resume : RootUiEvent()
    data object LatestNewsOpened : RootUiEvent()
    data object SavedArticlesOpened : RootUiEvent()
    data class SavedTopicOpened(val topicKey: String) : RootUiEvent()
}
