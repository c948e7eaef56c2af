/*
 * Binds a NavItem so invoke can cast its argument to AccountCreatedStore and return
 * NavItem.findCard for that pair.
 */
package app.bridge;

import app.store.AccountCreatedStore;
import kotlin.jvm.functions.Function1;

class CardFinder implements Function1 {
   private final NavItem source;

   public CardFinder(NavItem source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object store) {
      return NavItem.findCard(this.source, (AccountCreatedStore) store);
   }
}
