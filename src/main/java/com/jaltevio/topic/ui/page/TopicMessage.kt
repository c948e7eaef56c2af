package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.Topic
import app.feed.view.HomeFeedItem

/**
 * Messages the executor sends to TopicReducer. Each one yields a copy of State. A TopicError with
 * a null error stores null, which replaces any earlier error.
 */
sealed class TopicMessage {

    /**
     * The subscription status changed, refresh the state
     */
    data class RefreshAfterSubscription(val isSubscriptionActive: Boolean) : TopicMessage()

    /**
     * The topic's request failed, or a new one started (no error)
     */
    data class TopicError(val error: Throwable?) : TopicMessage()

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
