package com.jaltevio.topic.ui.homefeed

import feed.HomeFeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import resources.R
import teaser.TeaserItem

internal class RefreshTopicsCoroutine(
    private val topics: List<HomeFeedItem>,
    private val executor: HomeFeedExecutor,
    private val isPullToRefresh: Boolean,
    private val getCurrentState: () -> HomeFeedStore.State
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val topicsSize = topics.size
        val topicsViewItems = mutableMapOf<HomeFeedItem, List<TeaserItem>>()
        // Loads the items of every topic in parallel, keeping the topics' order
        topics.mapIndexed { index, topic ->
            scope.async(
                block = RefreshMappingJobContinuation(executor, isPullToRefresh, topic, index, topicsSize)
            )
        }.awaitAll().toMap(topicsViewItems)

        val newState = topicsViewItems.values.flatten().toMutableList().apply {
            add(lastIndex + 1, TeaserItem.HomeFeedFooter)
        }
        if (newState.size > 1) {
            if (executor.userPrefManager.isNotificationsAnnouncementEnabled() &&
                executor.notificationsRepository.isSubscribed()
            ) {
                newState.add(
                    0,
                    TeaserItem.HomeFeedAnnouncement(
                        R.string.notifications_announcement_title,
                        R.string.notifications_announcement_description
                    )
                )
            }
            newState.forEachIndexed { index, homeFeedItem ->
                if (homeFeedItem is TeaserItem.HomeFeedTopicLabel) {
                    homeFeedItem.position = index
                }
            }

            executor.trackScreen(TeaserItem.wrap(newState))
            if (isPullToRefresh) {
                withContext(executor.mainDispatcher, RefreshContinuation(executor, newState, topics))
            } else {
                executor.refreshState(getCurrentState, newState, topics, topicsViewItems)
            }
        }
    }
}
