/*
 * Filters an SSO event flow down to events whose origin equals SavedArticles(Trigger.Teaser).
 * Collecting it collects upstream through SsoFilterCollector, which forwards matching events and
 * drops the rest. The executor wraps LoginFlow in it, so an event must pass both filters.
 */
package com.jaltevio.welverix.ui

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SsoLoginFlow(
  private val upstream: Flow<SsoEvent>
) : Flow<SsoEvent> {

  override suspend fun collect(collector: FlowCollector<SsoEvent>) {
    upstream.collect(SsoFilterCollector(collector))
  }

  class SsoFilterCollector(
    private val downstream: FlowCollector<SsoEvent>
  ) : FlowCollector<SsoEvent> {

    // Passes on only events started from a saved-articles teaser
    override suspend fun emit(value: SsoEvent) {
      // The when branch compares by equality, so the origin must equal a newly built
      // SavedArticles(Trigger.Teaser) value.
      when (value.origin) {
        SsoEventOrigin.SavedArticles(Trigger.Teaser) -> downstream.emit(value)
        else -> {
          // Do nothing: discard the event
        }
      }
    }
  }
}
