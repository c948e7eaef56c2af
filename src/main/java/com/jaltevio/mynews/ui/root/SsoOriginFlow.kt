package com.jaltevio.mynews.ui.root

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] wrapper that collects [source] through a [LoginOriginFilter] for [origin].
 * @param source Original [Flow] with all events.
 * @param origin The desired origin.
 */
class SsoOriginFlow(
    private val source: Flow<SsoEvent>,
    private val origin: SsoEventOrigin
) : Flow<SsoEvent> {

    override suspend fun collect(collector: FlowCollector<SsoEvent>) {
        source.collect(LoginOriginFilter(collector, origin))
    }
}
