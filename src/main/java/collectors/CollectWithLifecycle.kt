/*
 * Launches in the owner's lifecycle scope: collection restarts each time the lifecycle reaches
 * minActiveState, is cancelled when it falls below, and the returned job ends with the owner.
 */
package collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] into [collector] whenever the owner's lifecycle is at least [minActiveState]. */
fun <T> collectWithLifecycle(
    flow: Flow<T>,
    lifecycleOwner: LifecycleOwner,
    collector: (T) -> Unit,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
): Job = lifecycleOwner.lifecycleScope.launch {
    lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        flow.collect { collector(it) }
    }
}
