/*
 * Suspend block that, when run, sends the executor a comment-count-updated effect for one indexed
 * feed item at a given position.
 */
package com.jaltevio.topic.ui.page

import app.feed.view.HomeFeedItem
import kotlin.collections.IndexedValue
import kotlinx.coroutines.CoroutineScope

internal class BulkCommentCountContinuation(
    private val executor: TopicExecutor,
    private val items: IndexedValue<HomeFeedItem>,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the item's list index goes into the effect, not the item itself, and the scope
        // argument is not used.
        executor.sendEffect(
            TopicPageContract.Effect.CommentCountUpdated(items.index, position),
        )
    }
}
