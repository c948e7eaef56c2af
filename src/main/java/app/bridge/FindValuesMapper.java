/*
 * Binds a ContentScope; invoke casts its argument to AccountCreatedStore and returns
 * ContentScope.findValues for that scope and store.
 */
package app.bridge;

import app.store.AccountCreatedStore;
import kotlin.jvm.functions.Function1;

class FindValuesMapper implements Function1 {
   private final ContentScope source;

   public FindValuesMapper(ContentScope source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object store) {
      return ContentScope.findValues(this.source, (AccountCreatedStore) store);
   }
}
