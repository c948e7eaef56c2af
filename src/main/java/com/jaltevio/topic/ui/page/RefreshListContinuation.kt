/*
 * Suspend block that asks the executor to load comments for the given feed items when it runs.
 */
package com.jaltevio.topic.ui.page

import app.feed.view.HomeFeedItem
import kotlinx.coroutines.CoroutineScope

internal class RefreshListContinuation(
    private val executor: TopicExecutor,
    private val items: List<HomeFeedItem>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the blocks that send effects, this one calls a loading method on the executor
        // directly.
        executor.loadComments(items)
    }
}
