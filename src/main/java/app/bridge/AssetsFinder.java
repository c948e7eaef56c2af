/*
 * Binds a NavItem so invoke can cast its argument to AccountCreatedStore and return
 * NavItem.findAssets for that pair.
 */
package app.bridge;

import app.store.AccountCreatedStore;
import kotlin.jvm.functions.Function1;

class AssetsFinder implements Function1 {
   private final NavItem source;

   public AssetsFinder(NavItem source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object store) {
      return NavItem.findAssets(this.source, (AccountCreatedStore) store);
   }
}
