/*
 * Suspend function object that sets the executor's state to Content with the given feed items and
 * no cached adverts; topic selection is read from the executor when this runs, not at
 * construction.
 */
package com.jaltevio.mynews.ui.latestnews

import app.feed.view.HomeFeedItem
import kotlinx.coroutines.CoroutineScope

class LoadLatestNewsResultLambda(private val executor: LatestNewsExecutor, private val articles: List<HomeFeedItem>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        executor.updateState(
            AuthEntryMessage.Content(
                teasers = articles,
                cachedAdverts = emptyList(),
                hasSelectedTopics = executor.hasSelectedTopics()
            )
        )
    }
}
