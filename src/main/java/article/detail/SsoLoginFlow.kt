/*
 * Restricts an SSO event flow to events from the one origin given at construction; each collect
 * wraps the collector in a filter that forwards matches and drops the rest.
 */
package article.detail

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SsoLoginFlow(
    private val upstream: Flow<SsoEvent>,
    private val origin: SsoEventOrigin
) : Flow<SsoEvent> {

    override suspend fun collect(collector: FlowCollector<SsoEvent>) {
        upstream.collect(SsoLoginFilter(collector, origin))
    }

    class SsoLoginFilter(
        private val downstream: FlowCollector<SsoEvent>,
        private val origin: SsoEventOrigin
    ) : FlowCollector<SsoEvent> {
        override suspend fun emit(value: SsoEvent) {
            // Uses ==, so the match follows whatever equality SsoEventOrigin defines.
            if (value.origin == origin) {
                downstream.emit(value)
            }
        }
    }
}
