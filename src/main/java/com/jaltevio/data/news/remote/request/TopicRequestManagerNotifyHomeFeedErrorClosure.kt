/*
 * Suspend function object that, when invoked, wraps its stored throwable in
 * AppEvent.ConfigResult.ErrorResult and emits it on EventBus, ignoring the scope passed in.
 */
package com.jaltevio.data.news.remote.request

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies an error loading the home feed
 */
internal class TopicRequestManagerNotifyHomeFeedErrorClosure(
    private val throwable: Throwable
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.ConfigResult.ErrorResult(throwable))
    }
}
