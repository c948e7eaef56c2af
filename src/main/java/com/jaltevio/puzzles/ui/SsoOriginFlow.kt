/*
 * Wraps a flow of SsoEvent and passes on only the events whose origin equals the origin given at
 * construction. Other events are dropped, and the kept ones keep their upstream order.
 */
package com.jaltevio.puzzles.ui

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SsoOriginFlow(
    private val flow: Flow<SsoEvent>,
    private val origin: SsoEventOrigin
) : Flow<SsoEvent> {
    override suspend fun collect(collector: FlowCollector<SsoEvent>) {
        flow.collect(object : FlowCollector<SsoEvent> {
            override suspend fun emit(value: SsoEvent) {
                if (value.origin == origin) collector.emit(value)
            }
        })
    }
}
