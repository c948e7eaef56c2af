/*
 * Wraps a ContentScope as a no-argument function whose invoke returns
 * ContentScope.computePopularTimes for the captured scope.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class PopularTimesSupplier implements Function0 {
   private final ContentScope source;

   public PopularTimesSupplier(ContentScope source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return ContentScope.computePopularTimes(this.source);
   }
}
