package com.jaltevio.topic.ui.page

import app.feed.view.HomeFeedItem
import kotlin.collections.q0_2
import kotlinx.coroutines.CoroutineScope

internal class BulkCommentCountContinuation(
    private val executor: TopicExecutor,
    private val items: q0_2<HomeFeedItem>,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        executor.sendEffect(
            TopicPageContract.Effect.CommentCountUpdated(items.c(), position),
        )
    }
}
