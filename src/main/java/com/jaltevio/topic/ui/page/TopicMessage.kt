package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.Topic
import app.feed.view.HomeFeedItem

sealed class TopicMessage {

    /**
     * The subscription status changed, refresh the state
     */
    data class RefreshAfterSubscription(val isSubscriptionActive: Boolean) : TopicMessage()

    /**
     * A list of articles updated
     */
    data class TeaserItemsResult (
        val currentTopic: Topic,
        val teaserItems: List<HomeFeedItem>
    ) : TopicMessage()

    /**
     * List of teasers together with the list of advert teasers
     */
    data class TeasersListWithAds (
        val teaserItems: List<HomeFeedItem>,
        val adTeaserItems: List<HomeFeedItem>
    ) : TopicMessage()

}
