/*
 * Flow collector that ignores the content of each SSO event and runs the given callback once per
 * emitted event.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LoginCallbackCollector(
    private val callback: () -> Unit,
) : FlowCollector<SsoEvent> {
    override suspend fun emit(value: SsoEvent) {
        callback()
    }
}
