/*
 * Binds a ContentScope; invoke casts its argument to AccountCreatedStore and returns
 * ContentScope.findRecords for that scope and store.
 */
package app.bridge;

import app.store.AccountCreatedStore;
import kotlin.jvm.functions.Function1;

class FindRecordsMapper implements Function1 {
   private final ContentScope source;

   public FindRecordsMapper(ContentScope source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object store) {
      return ContentScope.findRecords(this.source, (AccountCreatedStore) store);
   }
}
