/*
 * Collector that ignores each SSO event's contents and runs the onAuth callback once per event it
 * receives.
 */
package com.jaltevio.mynews.ui.latestnews

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.FlowCollector

class AuthCallbackCollector(
    private val onAuth: () -> Unit,
) : FlowCollector<SsoEvent> {
    override suspend fun emit(value: SsoEvent) {
        onAuth.invoke()
    }
}
