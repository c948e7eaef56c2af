/*
 * Suspend block that sends the executor a teaser-items result message pairing a topic with its
 * feed items.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.Topic
import app.feed.view.HomeFeedItem
import kotlinx.coroutines.CoroutineScope

internal class RefreshTopicContinuation(
    private val executor: TopicExecutor,
    private val topic: Topic,
    private val items: List<HomeFeedItem>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This block uses sendMessage instead of sendEffect and carries the topic and the items
        // together in one message.
        executor.sendMessage(
            TopicMessage.TeaserItemsResult(topic, items),
        )
    }
}
