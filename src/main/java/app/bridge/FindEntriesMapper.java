/*
 * Binds a ContentScope; invoke casts its argument to AccountCreatedStore and returns
 * ContentScope.findEntries for that scope and store.
 */
package app.bridge;

import app.store.AccountCreatedStore;
import kotlin.jvm.functions.Function1;

class FindEntriesMapper implements Function1 {
   private final ContentScope source;

   public FindEntriesMapper(ContentScope source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object store) {
      return ContentScope.findEntries(this.source, (AccountCreatedStore) store);
   }
}
