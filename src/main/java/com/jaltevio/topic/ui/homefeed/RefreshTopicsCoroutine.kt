/*
 * Rebuilds the home feed from a list of topics. Each topic is loaded concurrently into a pair of
 * topic and items. The items are then flattened into one list with a footer, an optional
 * notifications announcement and label positions. On pull-to-refresh the result goes to a refresh
 * continuation on the main context; otherwise the executor's advert handling receives it.
 */
package com.jaltevio.topic.ui.homefeed

import app.feed.HomeFeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import resources.R
import app.feed.view.HomeFeedItem as TeaserItem

internal class RefreshTopicsCoroutine(
    private val topics: List<HomeFeedItem>,
    private val executor: HomeFeedExecutor,
    private val isPullToRefresh: Boolean,
    private val getCurrentState: () -> HomeFeedContract.HomeFeedState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val topicsSize = topics.size
        val topicsViewItems = mutableMapOf<HomeFeedItem, List<TeaserItem>>()
        // Loads the items of every topic in parallel, keeping the topics' order
        topics.mapIndexed { index, topic ->
            scope.async(
                block = RefreshMappingJobContinuation(executor, isPullToRefresh, topic, index, topicsSize)
            )
        }.awaitAll().toMap(topicsViewItems)

        // The map is a LinkedHashMap filled in topic order, so flattening keeps that order and the
        // footer always ends the list.
        val newState = topicsViewItems.values.flatten().toMutableList().apply {
            add(lastIndex + 1, TeaserItem.HomeFeedFooter)
        }
        // A size of 1 means the list holds only the footer, for example when every topic returned
        // no items, and then nothing is published.
        if (newState.size > 1) {
            if (executor.userPrefManager.isSyncEnabled() &&
                executor.notificationsRepository.isEnabled()
            ) {
                newState.add(
                    0,
                    TeaserItem.HomeFeedAnnouncement(
                        R.string.notifications_announcement_title,
                        R.string.notifications_announcement_description
                    )
                )
            }
            // Positions are set after the announcement insert so each label's index matches the
            // final list; a label at index 3 becomes 4.
            newState.forEachIndexed { index, homeFeedItem ->
                if (homeFeedItem is TeaserItem.HomeFeedTopicLabel) {
                    homeFeedItem.position = index
                }
            }

            executor.requestMantisData(with(TeaserItem) { newState.getArticleUis() })
            if (isPullToRefresh) {
                withContext(executor.mainContext, RefreshContinuation(executor, newState, topics))
            } else {
                executor.handleAdverts(getCurrentState, newState, topics, topicsViewItems)
            }
        }
    }
}
