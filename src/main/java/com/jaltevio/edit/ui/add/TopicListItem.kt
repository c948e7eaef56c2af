/*
 * Sealed list row types: group header rows, and topic rows with name and key.
 */
package com.jaltevio.edit.ui.add

sealed class TopicListItem {
    data class TopicHeader(val groupName: String) : TopicListItem()
    data class TopicItem(
        val topicName: String,
        val topicKey: String
    ) : TopicListItem()
}
