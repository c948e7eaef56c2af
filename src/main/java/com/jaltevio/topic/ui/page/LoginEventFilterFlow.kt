/*
 * Flow that wraps a source of SSO events and sends them through the login-event filter collector
 * whenever it is collected.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginEventFilterFlow(
    private val source: Flow<SsoEvent>,
) : Flow<SsoEvent> {
    override suspend fun collect(collector: FlowCollector<SsoEvent>) {
        // Each collect call collects the source again, with a new filter wrapping the caller's
        // collector.
        source.collect(LoginEventFilterCollector(collector))
    }
}
