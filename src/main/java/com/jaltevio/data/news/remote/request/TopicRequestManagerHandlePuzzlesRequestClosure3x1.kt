/*
 * Suspend function object, run with a coroutine scope it does not use, that emits
 * AppEvent.SyncResult.SuccessResult on EventBus.
 */
package com.jaltevio.data.news.remote.request

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies that the puzzles request succeeded
 */
internal class TopicRequestManagerHandlePuzzlesRequestClosure3x1 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.SyncResult.SuccessResult)
    }
}
