/*
 * Captures a NavItem and an AccountCreatedViewModel; invoke casts its argument to
 * AccountCreatedStore and calls NavItem.applyStore with the item, view model and store in that
 * order.
 */
package app.bridge;

import app.store.AccountCreatedStore;
import app.viewmodel.AccountCreatedViewModel;
import kotlin.jvm.functions.Function1;

class StoreApplier implements Function1 {
   private final NavItem owner;
   private final AccountCreatedViewModel source;

   public StoreApplier(NavItem owner, AccountCreatedViewModel source) {
      this.owner = owner;
      this.source = source;
   }

   @Override
   public Object invoke(Object store) {
      return NavItem.applyStore(this.owner, this.source, (AccountCreatedStore) store);
   }
}
