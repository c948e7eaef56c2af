/*
 * Binds an AccountCreatedStore; invoke casts its argument to Requester and returns
 * StaticContentScope.fromStoreAndRequester for that store and requester.
 */
package app.bridge;

import app.request.Requester;
import app.store.AccountCreatedStore;
import kotlin.jvm.functions.Function1;

class StoreRequesterMapper implements Function1 {
   private final AccountCreatedStore source;

   public StoreRequesterMapper(AccountCreatedStore source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object requester) {
      return StaticContentScope.fromStoreAndRequester(this.source, (Requester) requester);
   }
}
