/*
 * Maps one feed section to its view items during a refresh by delegating to the executor,
 * returning the section paired with those items.
 */
package com.jaltevio.topic.ui.homefeed

import app.feed.HomeFeedItem as HomeFeedSection
import kotlinx.coroutines.CoroutineScope
import app.feed.view.HomeFeedItem

internal class RefreshMappingJobContinuation(
    private val executor: HomeFeedExecutor,
    private val isSubscriptionActive: Boolean,
    private val feedItem: HomeFeedSection,
    private val index: Int,
    private val rowIndexInFeed: Int
) : suspend (CoroutineScope) -> Pair<HomeFeedSection, List<HomeFeedItem>> {

    /**
     * All four values are fixed when the continuation is built and passed on unchanged; the scope
     * is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Pair<HomeFeedSection, List<HomeFeedItem>> =
        executor.getTopicsAndTeasersPair(
            isSubscriptionActive, feedItem, index, rowIndexInFeed)
}
