/*
 * Registers a back-press callback from Compose. The callback is created once per composition and
 * reads the newest lambda through state. A disposable effect adds it to the dispatcher, and
 * disposing that effect removes it.
 */
package unnamed

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
public fun BackPressHandler(
  onBackPressedDispatcher: OnBackPressedDispatcher? =
      LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
  onBackPressed: () -> Unit,
) {
  val currentOnBackPressed: State<() -> Unit> = rememberUpdatedState(onBackPressed)
  val backCallback: BackPressCallback = remember { BackPressCallback(handler = currentOnBackPressed) }
  // Keyed on the dispatcher: a new dispatcher disposes the old effect, which removes the callback,
  // and then adds it to the new one; with a null dispatcher nothing is registered, but a
  // disposable is still returned.
  DisposableEffect(onBackPressedDispatcher) {
    addCallback(onBackPressedDispatcher, backCallback)
  }
}

internal fun readHandler(state: State<out () -> Unit>): () -> Unit {
  return state.value
}

private fun DisposableEffectScope.addCallback(
  dispatcher: OnBackPressedDispatcher?,
  callback: BackPressCallback,
): DisposableEffectResult {
  dispatcher?.addCallback(callback)
  return CallbackDisposable(callback = callback)
}
