/*
 * Loads the home feed inside a coroutine: it asks the topic repository for the list when state
 * holds none, then has the executor refresh the feed. A failure in either step is reported as an
 * error state.
 */
package com.jaltevio.topic.ui.homefeed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class LoadTopicsContinuation(
    private val state: () -> HomeFeedContract.HomeFeedState,
    private val executor: HomeFeedExecutor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

            try {
                // Only loading required items if not already published in state
                val homeFeedItems = state().homeFeedItems
                    ?: executor.topicRepository.fetchPuzzleList()
                // The state function is passed on, not its value, and the subscription flag is
                // read from state at this moment.
                executor.refreshHomeFeed(state, state().isSubscriptionActive, true)
            } catch (error: Throwable) {
                // The error message is published only after switching to the executor's main
                // context.
                withContext(executor.mainContext) {
                    executor.publishEvent(HomeFeedMessage.ErrorState(error))
                }
            }
        }
}
