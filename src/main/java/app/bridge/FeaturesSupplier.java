/*
 * Wraps a NavItem as a no-argument function whose invoke returns NavItem.computeFeatures for the
 * captured item.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class FeaturesSupplier implements Function0 {
   private final NavItem source;

   public FeaturesSupplier(NavItem source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return NavItem.computeFeatures(this.source);
   }
}
