/*
 * Adapts a plain callback into a flow collector, so every emitted SSO event runs it regardless of
 * the event's content.
 */
package com.jaltevio.topic.ui.homefeed

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LoginEventCollector(
    private val onAuthEvent: () -> Unit) :
        FlowCollector<SsoEvent> {

    override suspend fun emit(value: SsoEvent) =
        onAuthEvent()
}
