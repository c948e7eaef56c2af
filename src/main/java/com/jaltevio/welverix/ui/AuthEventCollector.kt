/*
 * Runs the given callback once for every SSO event collected, whatever the event holds.
 */
package com.jaltevio.welverix.ui

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AuthEventCollector(private val onEvent: () -> Unit) : FlowCollector<SsoEvent> {
  override suspend fun emit(value: SsoEvent) {
    onEvent()
  }
}
