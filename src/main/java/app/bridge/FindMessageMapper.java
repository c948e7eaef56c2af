/*
 * Binds a ContentScope; invoke casts its argument to AccountCreatedStore and returns
 * ContentScope.findMessage for that scope and store.
 */
package app.bridge;

import app.store.AccountCreatedStore;
import kotlin.jvm.functions.Function1;

class FindMessageMapper implements Function1 {
   private final ContentScope source;

   public FindMessageMapper(ContentScope source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object store) {
      return ContentScope.findMessage(this.source, (AccountCreatedStore) store);
   }
}
