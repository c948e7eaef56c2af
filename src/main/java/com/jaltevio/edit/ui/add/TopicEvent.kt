/*
 * User actions from the topics screen, each of which the view model maps to one store intent.
 */
package com.jaltevio.edit.ui.add

sealed class TopicEvent {
    data class FilterTopic(val text:String) :TopicEvent ()
    data object  LoadTopic : TopicEvent()
    data object ResetTopic : TopicEvent ()
    data class TopicClicked(val topicItem: TopicListItem.TopicItem) : TopicEvent()
}
