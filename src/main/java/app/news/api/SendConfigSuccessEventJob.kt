/*
 * A suspend job that takes a coroutine scope, ignores it, and emits the config success event.
 */
package app.news.api

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

internal class SendConfigSuccessEventJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.ConfigSuccessEvent)
    }
}
