package com.jaltevio.topic.ui.homefeed

import feed.HomeFeedItem
import teaser.TeaserItem

internal sealed class HomeFeedState {

    data object Loading : HomeFeedState()

    data class TeasersResult(
        val teaserItems: List<TeaserItem>,
        val adTeaserItems: List<TeaserItem>,
        val homeFeedItems: List<HomeFeedItem>
    ) : HomeFeedState()

    data class RefreshAfterSubscription(val isSubscriptionActive: Boolean) : HomeFeedState()

    data class Error(val error: Throwable) : HomeFeedState()
}
