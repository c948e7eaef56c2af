/*
 * Sealed set of add-topic actions; the only one carries a TopicItem.
 */
package com.jaltevio.edit.ui.add

sealed class AddTopicsAction {
    data class AddTopic(val addTopicItem: TopicListItem.TopicItem) : AddTopicsAction()
}
