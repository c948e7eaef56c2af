/*
 * Screen states for the topics list, from empty and error to loaded, shown and filtered items.
 */
package com.jaltevio.edit.ui.add

sealed class TopicsState {

    data object Empty : TopicsState()

    /**
     * The protected constructor and private setter mean that error can only be set from inside
     * this class.
     */
    class Error protected constructor() : TopicsState() {
        var error: Throwable? = null
            private set
    }

    data class LoadTopics(val searchBarText: String, val editItems: List<TopicListItem>) : TopicsState()
    data class Show(val editItems: List<TopicListItem>) : TopicsState()
    data class ShowFilterData(val filterItems: List<TopicListItem>) : TopicsState()

}
