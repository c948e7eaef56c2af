/*
 * Wraps an AppEvent flow so that collecting it collects the upstream through a
 * TextToSpeechActionFilter that holds the caller's collector as its downstream.
 */
package article.detail

import analytics.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextToSpeechActionFlow(private val upstream: Flow<AppEvent>) : Flow<AppEvent> {
    override suspend fun collect(collector: FlowCollector<AppEvent>) {
        // A fresh filter is built on every collect call, so each collector gets its own filter and
        // the upstream is collected once per call.
        upstream.collect(TextToSpeechActionFilter(collector))
    }

    class TextToSpeechActionFilter(
        private val downstream: FlowCollector<AppEvent>
    ) : FlowCollector<AppEvent> {
        // No event passes this filter, so nothing reaches the downstream collector.
        override suspend fun emit(value: AppEvent) {
        }
    }
}
