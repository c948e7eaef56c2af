/*
 * Suspend function object holding a throwable and, when invoked with an unused scope, emitting it
 * wrapped in AppEvent.SyncResult.ErrorResult on EventBus.
 */
package com.jaltevio.data.news.remote.request

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies an error in the puzzles request
 */
internal class TopicRequestManagerHandlePuzzlesRequestClosure4x1(
    private val throwable: Throwable
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.SyncResult.ErrorResult(throwable))
    }
}
