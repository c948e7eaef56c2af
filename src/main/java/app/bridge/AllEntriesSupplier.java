/*
 * Wraps a ContentScope as a no-argument Kotlin function whose invoke returns
 * ContentScope.computeAllEntries for the captured scope.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class AllEntriesSupplier implements Function0 {
   private final ContentScope source;

   public AllEntriesSupplier(ContentScope source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return ContentScope.computeAllEntries(this.source);
   }
}
