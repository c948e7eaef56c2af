/*
 * Wraps an EntryStore as a no-argument function whose invoke returns EntryStore.computeValues for
 * the captured store.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ValuesSupplier implements Function0 {
   private final EntryStore source;

   public ValuesSupplier(EntryStore source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return EntryStore.computeValues(this.source);
   }
}
