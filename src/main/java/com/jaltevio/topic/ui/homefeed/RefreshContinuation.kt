/*
 * Publishes a finished feed state through the executor: the view items go out as teaser items, the
 * section list as home feed items, and the ad teaser list is always empty.
 */
package com.jaltevio.topic.ui.homefeed

import app.feed.HomeFeedItem as HomeFeedSection
import kotlinx.coroutines.CoroutineScope
import app.feed.view.HomeFeedItem

internal class RefreshContinuation(
    private val executor: HomeFeedExecutor,
    private val state: List<HomeFeedItem>,
    private val feedItems: List<HomeFeedSection>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        executor.publishFeedState(
            teaserItems = state,
            adTeaserItems = listOf(),
            homeFeedItems = feedItems)
}
