/*
 * Suspend function object that emits AppEvent.TopicState.TopicSuccess for its topic key with the
 * flag set to false, the same event the loading-started closure sends with true.
 */
package com.jaltevio.data.news.remote.request

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the loading of a topic has finished
 */
internal class TopicRequestManagerNotifyLoadingFinishedClosure(
    private val topicKey: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.TopicState.TopicSuccess(topicKey, false))
    }
}
