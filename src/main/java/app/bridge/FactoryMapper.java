/*
 * Binds an AccountCreatedResult; invoke casts its argument to AccountCreatedStoreFactory and
 * returns AccountCreatedResult.createWithFactory for that result and factory.
 */
package app.bridge;

import app.factory.AccountCreatedStoreFactory;
import kotlin.jvm.functions.Function1;

class FactoryMapper implements Function1 {
   private final AccountCreatedResult source;

   public FactoryMapper(AccountCreatedResult source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object factory) {
      return AccountCreatedResult.createWithFactory(this.source, (AccountCreatedStoreFactory) factory);
   }
}
