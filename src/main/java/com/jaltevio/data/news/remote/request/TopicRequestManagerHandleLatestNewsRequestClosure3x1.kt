package com.jaltevio.data.news.remote.request

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies a successful request for the latest news
 */
internal class TopicRequestManagerHandleLatestNewsRequestClosure3x1 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.ContentResult.SuccessResult)
    }
}
