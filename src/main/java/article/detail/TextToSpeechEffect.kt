/*
 * Suspend-function effect that publishes its stored event on the shared EventBus object when
 * invoked.
 */
package article.detail

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

internal class TextToSpeechEffect(private val event: AppEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(event)
    }
}
