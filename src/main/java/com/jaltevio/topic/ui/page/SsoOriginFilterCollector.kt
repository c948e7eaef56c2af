/*
 * Collector that forwards an SSO event downstream only when the event's origin equals the origin
 * given at construction.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.flow.FlowCollector

class SsoOriginFilterCollector(
    private val downstream: FlowCollector<SsoEvent>,
    private val origin: SsoEventOrigin,
) : FlowCollector<SsoEvent> {
    override suspend fun emit(value: SsoEvent) {
        // The check uses equality, and events from any other origin are dropped without notice.
        if (value.origin == origin) {
            downstream.emit(value)
        }
    }
}
