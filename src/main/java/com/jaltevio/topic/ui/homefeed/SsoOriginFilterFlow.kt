package com.jaltevio.topic.ui.homefeed

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the events of the upstream flow whose origin equals [eventOrigin]
 */
class SsoOriginFilterFlow(
    private val eventType: Flow<SsoEvent>,
    private val eventOrigin: SsoEventOrigin) :
        Flow<SsoEvent> {

    override suspend fun collect(collector: FlowCollector<SsoEvent>) {
        // Each collect subscribes to the upstream anew; events from other origins are dropped.
        eventType.collect { event ->
            if (event.origin == eventOrigin) {
                // The upstream waits until the downstream has handled this event.
                collector.emit(event)
            }
        }
    }
}
