/*
 * Suspend function object that emits MyNewsUpdatedEvent on the shared EventBus and ignores the
 * scope it is given.
 */
package com.jaltevio.mynews.ui.latestnews

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

class OpenEditLambda() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.MyNewsUpdatedEvent)
    }
}
