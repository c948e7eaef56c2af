/*
 * Captures a NavItem and an AccountCreatedViewModel; invoke passes them to NavItem.createViewModel
 * with the item first, whereas ScopedViewModelSupplier passes the view model first.
 */
package app.bridge;

import app.viewmodel.AccountCreatedViewModel;
import kotlin.jvm.functions.Function0;

class ViewModelSupplier implements Function0 {
   private final NavItem owner;
   private final AccountCreatedViewModel source;

   public ViewModelSupplier(NavItem owner, AccountCreatedViewModel source) {
      this.owner = owner;
      this.source = source;
   }

   @Override
   public Object invoke() {
      return NavItem.createViewModel(this.owner, this.source);
   }
}
