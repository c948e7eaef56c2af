/*
 * Filters an event flow by subtype, doing its work only while it is being collected.
 */
package com.jaltevio.topic.ui.homefeed

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only [SsoEvent.OriginEvent] and [SsoEvent.DetailedEvent] values of the upstream flow
 */
class LoginTypeFilterFlow(
    private val events: Flow<SsoEvent>) :
        Flow<SsoEvent> {

    override suspend fun collect(collector: FlowCollector<SsoEvent>) {
        // Each collect call starts the upstream collection again, and nothing is cached between
        // collectors.
        events.collect { event ->
            if (event is SsoEvent.OriginEvent || event is SsoEvent.DetailedEvent) {
                // Emit suspends upstream until the downstream collector returns.
                collector.emit(event)
            }
        }
    }
}
