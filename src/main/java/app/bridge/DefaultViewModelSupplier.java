/*
 * Wraps a NavItem as a no-argument function whose invoke returns NavItem.createDefaultViewModel
 * for the captured item.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class DefaultViewModelSupplier implements Function0 {
   private final NavItem owner;

   public DefaultViewModelSupplier(NavItem owner) {
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return NavItem.createDefaultViewModel(this.owner);
   }
}
