/*
 * Collector that passes only origin and detailed SSO events to a downstream collector.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.FlowCollector

class LoginEventFilterCollector(
    private val downstream: FlowCollector<SsoEvent>,
) : FlowCollector<SsoEvent> {
    override suspend fun emit(value: SsoEvent) {
        // Any other event type is dropped without notice, so downstream never sees it.
        when (value) {
            is SsoEvent.OriginEvent, is SsoEvent.DetailedEvent -> downstream.emit(value)
            else -> Unit
        }
    }
}
