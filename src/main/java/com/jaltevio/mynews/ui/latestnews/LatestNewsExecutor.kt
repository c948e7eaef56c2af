package com.jaltevio.mynews.ui.latestnews

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

class LatestNewsExecutor {

    // Coroutine started by showContent; announces that My News was updated.
    internal class ShowContentCoroutine : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            EventBus.emit(AppEvent.MyNewsUpdatedEvent)
        }
    }
}
