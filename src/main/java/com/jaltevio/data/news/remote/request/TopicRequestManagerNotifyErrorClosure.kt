/*
 * Suspend function object holding a topic key and two error flags, emitting them unchanged as an
 * AppEvent.TopicState.TopicError on EventBus when invoked; the scope argument goes unused.
 */
package com.jaltevio.data.news.remote.request

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies an error in a topic request
 */
internal class TopicRequestManagerNotifyErrorClosure(
    private val topicKey: String,
    private val isClientError: Boolean,
    private val isConnectionError: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.TopicState.TopicError(topicKey, isClientError, isConnectionError))
    }
}
