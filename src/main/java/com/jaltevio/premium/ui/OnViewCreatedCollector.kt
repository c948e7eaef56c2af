/*
 * Collects the fragment view model's events in a coroutine and passes each one to the fragment's
 * sideEffects handler.
 */
package com.jaltevio.premium.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class OnViewCreatedCollector(
  private val fragment: PremiumFragment,
) : suspend (CoroutineScope) -> Unit {

  // Hands every side effect emitted by the view model to the fragment.
  private class SideEffectCollector(
    private val fragment: PremiumFragment,
  ) : FlowCollector<PremiumEvent> {
    override suspend fun emit(value: PremiumEvent) {
      with(fragment) {
        sideEffects(value)
      }
    }
  }

  override suspend fun invoke(scope: CoroutineScope) {
    // collect suspends while the events flow is active, so invoke returns only when that flow
    // completes or the coroutine is cancelled.
    with(fragment) { viewModel.events.collect(SideEffectCollector(this)) }
  }
}
