/*
 * Collector wrapper that forwards an SSO event downstream only when its origin equals the
 * configured origin; events with any other origin are dropped without notice.
 */
package com.jaltevio.mynews.ui.latestnews

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.flow.FlowCollector

class SsoOriginFilterCollector(private val collector: FlowCollector<SsoEvent>, private val origin: SsoEventOrigin) :
    FlowCollector<SsoEvent> {

    override suspend fun emit(value: SsoEvent) {
        if (value.origin == origin) {
            collector.emit(value)
        }
    }
}
