/*
 * Flow that limits a source of SSO events to a single origin by collecting the source through an
 * origin-filtering collector.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SsoOriginFilterFlow(
    private val source: Flow<SsoEvent>,
    private val origin: SsoEventOrigin,
) : Flow<SsoEvent> {
    override suspend fun collect(collector: FlowCollector<SsoEvent>) {
        // Every collector gets the same origin, and the source is collected once per collect call.
        source.collect(SsoOriginFilterCollector(collector, origin))
    }
}
