/*
 * Back-press callback that starts enabled and reads the handler state on each back press, so the
 * latest lambda runs.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

internal class BackPressCallback (handler: State<() -> Unit>) : OnBackPressedCallback(true) {
   private val handler: State<() -> Unit>

   init {
      this.handler = handler
   }

   public override fun handleOnBackPressed() {
      readHandler(this.handler).invoke()
   }
}
