/*
 * Wraps a NavItem as a no-argument function whose invoke returns NavItem.computeNavValues for the
 * captured item.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class NavValuesSupplier implements Function0 {
   private final NavItem source;

   public NavValuesSupplier(NavItem source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return NavItem.computeNavValues(this.source);
   }
}
