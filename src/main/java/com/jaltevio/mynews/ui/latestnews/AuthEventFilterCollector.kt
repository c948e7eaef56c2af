/*
 * Collector wrapper that passes only OriginEvent and DetailedEvent SSO events to the downstream
 * collector and drops every other event type.
 */
package com.jaltevio.mynews.ui.latestnews

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.FlowCollector

class AuthEventFilterCollector(private val collector: FlowCollector<SsoEvent>) : FlowCollector<SsoEvent> {
    override suspend fun emit(value: SsoEvent) {
        if (value is SsoEvent.OriginEvent || value is SsoEvent.DetailedEvent) {
            collector.emit(value)
        }
    }
}
