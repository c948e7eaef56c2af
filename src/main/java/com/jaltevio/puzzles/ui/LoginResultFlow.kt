/*
 * Wraps a flow of SsoEvent and passes on only DetailedEvent and OriginEvent values. Every other
 * event is dropped, and the kept ones arrive in their upstream order.
 */
package com.jaltevio.puzzles.ui

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginResultFlow(
    private val flow: Flow<SsoEvent>
) : Flow<SsoEvent> {
    override suspend fun collect(collector: FlowCollector<SsoEvent>) {
        flow.collect(object : FlowCollector<SsoEvent> {
            override suspend fun emit(value: SsoEvent) {
                if (value is SsoEvent.DetailedEvent || value is SsoEvent.OriginEvent) collector.emit(value)
            }
        })
    }
}
