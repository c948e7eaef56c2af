package com.jaltevio.topic.ui.homefeed

import feed.HomeFeedSection
import kotlinx.coroutines.CoroutineScope
import view.HomeFeedItem

internal class RefreshContinuation(
    private val executor: HomeFeedExecutor,
    private val state: List<HomeFeedItem>,
    private val feedItems: List<HomeFeedSection>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        executor.publishFeedState(
            state = state,
            extraFeedItems = listOf(),
            feedItems = feedItems)
}
