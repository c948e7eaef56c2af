/*
 * Launches a coroutine in the owner's lifecycle scope that collects this StateFlow only while the
 * lifecycle is at least the given state, and returns that coroutine's Job so the caller can cancel
 * it.
 */
package app.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Collects this flow into [flowCollector] whenever the owner's lifecycle is at least [state]. */
fun <T> StateFlow<T>.collectWithLifecycle(lifecycleOwner: LifecycleOwner,
                             state: Lifecycle.State,
                             flowCollector: FlowCollector<T>): Job = lifecycleOwner.lifecycleScope.launch {
    // repeatOnLifecycle starts the block each time the lifecycle reaches the state, cancels it
    // when the lifecycle drops below, and returns once the lifecycle is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // StateFlow collection never completes on its own, so it ends only through cancellation,
        // and after each restart the collector first receives the current value.
        collect(flowCollector)
    }
}
