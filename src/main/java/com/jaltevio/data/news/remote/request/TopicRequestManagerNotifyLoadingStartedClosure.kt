/*
 * Suspend function object that emits AppEvent.TopicState.TopicSuccess for its topic key with the
 * flag set to true; the loading-finished closure sends the same event with false.
 */
package com.jaltevio.data.news.remote.request

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the loading of a topic started
 */
internal class TopicRequestManagerNotifyLoadingStartedClosure(
    private val topicKey: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.TopicState.TopicSuccess(topicKey, true))
    }
}
