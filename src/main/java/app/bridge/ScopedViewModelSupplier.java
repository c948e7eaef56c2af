/*
 * Captures an AccountCreatedViewModel and a NavItem; invoke passes them to
 * NavItem.createScopedViewModel, view model first, and returns the result unchanged.
 */
package app.bridge;

import app.viewmodel.AccountCreatedViewModel;
import kotlin.jvm.functions.Function0;

class ScopedViewModelSupplier implements Function0 {
   private final AccountCreatedViewModel source;
   private final NavItem owner;

   public ScopedViewModelSupplier(AccountCreatedViewModel source, NavItem owner) {
      this.source = source;
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return NavItem.createScopedViewModel(this.source, this.owner);
   }
}
