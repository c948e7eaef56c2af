/*
 * Wraps a ContentScope as a no-argument function whose invoke returns ContentScope.computeIndex
 * for the captured scope.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class IndexSupplier implements Function0 {
   private final ContentScope source;

   public IndexSupplier(ContentScope source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return ContentScope.computeIndex(this.source);
   }
}
