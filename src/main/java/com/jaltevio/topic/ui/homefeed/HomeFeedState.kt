/*
 * Closed set of messages the home feed executor publishes: loading, a result holding teaser,
 * advert-teaser and topic lists, a refresh after a subscription change, and an error.
 */
package com.jaltevio.topic.ui.homefeed

import app.feed.HomeFeedItem
import app.feed.view.HomeFeedItem as TeaserItem

sealed class HomeFeedMessage {

    data object LoadingState : HomeFeedMessage()

    data class TeasersResultState(
        val teaserItems: List<TeaserItem>,
        val adTeaserItems: List<TeaserItem>,
        val homeFeedItems: List<HomeFeedItem>
    ) : HomeFeedMessage()

    data class RefreshAfterSubscriptionState(val isSubscriptionActive: Boolean) : HomeFeedMessage()

    data class ErrorState(val error: Throwable) : HomeFeedMessage()
}
