/*
 * Merges adverts into a topic's feed items and publishes the result to the executor as one
 * message.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.Topic
import app.feed.view.HomeFeedItem

internal fun TopicExecutor.publishTopicState(articles: List<HomeFeedItem>, topic: Topic) {
    // The ad id comes from the topic; adTeaserItems below is always sent empty.
    val merged = articles.attachAdverts(getTopicAdId(topic))
    sendMessage(
        TopicMessage.TeasersListWithAds(
            teaserItems = merged,
            adTeaserItems = emptyList(),
        )
    )
}
