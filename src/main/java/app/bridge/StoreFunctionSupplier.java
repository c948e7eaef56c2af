/*
 * Wraps an AccountCreatedResult as a no-argument function whose invoke returns
 * AccountCreatedResult.createStoreFunction for the captured result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class StoreFunctionSupplier implements Function0 {
   private final AccountCreatedResult source;

   public StoreFunctionSupplier(AccountCreatedResult source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return AccountCreatedResult.createStoreFunction(this.source);
   }
}
