/*
 * Wraps an event flow so that collectors only see subscription and text-to-speech events; each
 * collect subscribes to the upstream through a filter that drops everything else.
 */
package article.detail

import analytics.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionEventFlow(private val upstream: Flow<AppEvent>) : Flow<AppEvent> {
    override suspend fun collect(collector: FlowCollector<AppEvent>) {
        upstream.collect(ActionEventFilter(collector))
    }

    class ActionEventFilter(
        private val downstream: FlowCollector<AppEvent>
    ) : FlowCollector<AppEvent> {
        override suspend fun emit(value: AppEvent) {
            // Matching events are passed on unchanged; for any other type the filter returns
            // without emitting.
            when (value) {
                is AppEvent.SubscriptionActiveEvent, is AppEvent.TextToSpeechEvent -> {
                    downstream.emit(value)
                }

                else -> Unit
            }
        }
    }
}
