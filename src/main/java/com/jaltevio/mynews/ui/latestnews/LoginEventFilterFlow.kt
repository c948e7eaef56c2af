/*
 * Flow that runs the source SSO event flow through AuthEventFilterCollector on each collect, so
 * downstream sees only OriginEvent and DetailedEvent.
 */
package com.jaltevio.mynews.ui.latestnews

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginEventFilterFlow(private val eventUi: Flow<SsoEvent>) : Flow<SsoEvent> {
    override suspend fun collect(collector: FlowCollector<SsoEvent>) =
        eventUi.collect(AuthEventFilterCollector(collector))
}
