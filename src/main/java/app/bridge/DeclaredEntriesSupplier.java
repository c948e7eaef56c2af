/*
 * Wraps a ContentScope as a no-argument function whose invoke returns
 * ContentScope.computeDeclaredEntries for the captured scope.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class DeclaredEntriesSupplier implements Function0 {
   private final ContentScope source;

   public DeclaredEntriesSupplier(ContentScope source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return ContentScope.computeDeclaredEntries(this.source);
   }
}
