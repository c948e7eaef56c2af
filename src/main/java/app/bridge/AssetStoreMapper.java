/*
 * Captures an AssetGroup and a NavItem, then on each invoke casts the argument to
 * AccountCreatedStore and passes all three to NavItem.findWithAssets.
 */
package app.bridge;

import app.content.AssetGroup;
import app.store.AccountCreatedStore;
import kotlin.jvm.functions.Function1;

class AssetStoreMapper implements Function1 {
   private final AssetGroup source;
   private final NavItem owner;

   public AssetStoreMapper(AssetGroup source, NavItem owner) {
      this.source = source;
      this.owner = owner;
   }

   @Override
   public Object invoke(Object store) {
      return NavItem.findWithAssets(this.source, this.owner, (AccountCreatedStore) store);
   }
}
