/*
 * Wraps an SSO event flow so that collectors receive only OriginEvent and DetailedEvent values.
 * Each collection passes through LoginFilterCollector, which forwards those two kinds downstream
 * and drops every other event. Nothing runs until collect is called.
 */
package com.jaltevio.welverix.ui

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginFlow(
  private val upstream: Flow<SsoEvent>
) : Flow<SsoEvent> {
  override suspend fun collect(collector: FlowCollector<SsoEvent>) {
    upstream.collect(LoginFilterCollector(collector))
  }

  class LoginFilterCollector(
    private val downstream: FlowCollector<SsoEvent>
  ) : FlowCollector<SsoEvent> {
    override suspend fun emit(value: SsoEvent) {
      when (value) {
        is SsoEvent.OriginEvent, is SsoEvent.DetailedEvent -> {
          downstream.emit(value)
        }
        else -> {
          // Do nothing: discard the event
        }
      }
    }
  }
}
