/*
 * Wraps a ContentScope as a no-argument function whose invoke returns
 * ContentScope.computeCompactEntries for the captured scope.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class CompactEntriesSupplier implements Function0 {
   private final ContentScope source;

   public CompactEntriesSupplier(ContentScope source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return ContentScope.computeCompactEntries(this.source);
   }
}
