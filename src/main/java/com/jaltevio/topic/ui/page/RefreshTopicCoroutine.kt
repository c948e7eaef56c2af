/*
 * Refreshes a topic page by fetching the topic, storing its followed flag from clear and loading
 * its articles, which become feed items pushed to the main context in several steps. Subscribers
 * end with an empty-state step. Otherwise the topic state is published directly, or, with advert
 * prefetch on, an advert merge runs as a background job kept in pendingJob so the next refresh can
 * wait on it.
 */
package com.jaltevio.topic.ui.page

import feed.toFeedItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RefreshTopicCoroutine(
    private val state: () -> TopicPageContract.State,
    private val executor: TopicExecutor,
    private val clear: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val topicKey = state().topicKey
        val isSubscriptionActive = state().isSubscriptionActive
        // A missing topic ends the refresh before anything is stored or published.
        val topic = executor.topicRepository.fetchTopic(topicKey) ?: return
        executor.topicRepository.setTopicFollowed(topicKey, clear)

        // A failure while fetching the articles falls back to an empty article list
        val articlesFlow = try {
            // retry(3) resubscribes up to three more times after an error, and first() keeps only
            // the first emitted list.
            articlesFlow(executor, topicKey).retry(3).first()
        } catch (e: Throwable) {
            null
        }
        val articles = articlesFlow ?: emptyList()
        withContext(executor.mainContext, RefreshArticlesContinuation(executor, articles))

        val feedItems = toFeedItems(
            articles,
            executor.flavorConfig,
            executor.deviceConfig,
            isSubscriptionActive,
            topic.type,
            false,
            null,
            executor.flavorConfig.flavorTheme,
        )
        // Launched rather than awaited, so it runs alongside the main-context steps that follow.
        scope.launch(block = RefreshListContinuation(executor, feedItems))
        withContext(executor.mainContext, RefreshTopicContinuation(executor, topic, feedItems))

        if (isSubscriptionActive) {
            withContext(executor.mainContext, RefreshEmptyContinuation(executor, feedItems))
            return
        }
        if (!executor.flavorConfig.isAdsPrefetchEnabled) {
            withContext(executor.mainContext) {
                executor.publishTopicState(feedItems, topic)
            }
            return
        }

        // Let a still running update finish before the next one starts
        executor.pendingJob?.takeIf { scope.isActive }?.join()
        executor.pendingJob = executor.backgroundScope.launch(executor.mainContext) {
            articleListUpdate(
                feedItems,
                executor,
                topic,
                state = state,
            )
        }
    }
}
