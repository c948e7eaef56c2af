/*
 * Effect result that removes the back-press callback from its dispatcher when the owning
 * DisposableEffect leaves or restarts.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult

internal class CallbackDisposable (callback: BackPressCallback) : DisposableEffectResult {
   private val callback: BackPressCallback

   init {
      this.callback = callback
   }

   public override fun dispose() {
      this.callback.remove()
   }
}
