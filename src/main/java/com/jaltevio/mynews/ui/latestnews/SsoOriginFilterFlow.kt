/*
 * Flow that limits a source SSO event flow to one origin: each collect call collects the source
 * again through SsoOriginFilterCollector, which drops events from other origins.
 */
package com.jaltevio.mynews.ui.latestnews

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SsoOriginFilterFlow(private val eventUi: Flow<SsoEvent>, private val origin: SsoEventOrigin) : Flow<SsoEvent> {
    override suspend fun collect(collector: FlowCollector<SsoEvent>) =
        eventUi.collect(SsoOriginFilterCollector(collector, origin))
}
