/*
 * Collects a flow of one-off events from a composable, only while the lifecycle is at least the
 * given state.
 */
package articlecomments.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> SingleEventEffect(
  sideEffectFlow: Flow<T>,
  lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
  collector: (T) -> Unit,
) {
  val lifecycleOwner = LocalLifecycleOwner.current

  // Passing a new flow restarts the effect, and repeatOnLifecycle stops collecting below
  // lifecycleState and resumes when the lifecycle returns to it.
  LaunchedEffect(sideEffectFlow) {
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
      sideEffectFlow.collect(collector)
    }
  }
}
