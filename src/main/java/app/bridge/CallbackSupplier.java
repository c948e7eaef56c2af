/*
 * Wraps an AccountCreatedResult as a no-argument function whose invoke returns
 * AccountCreatedResult.createCallback for the captured result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class CallbackSupplier implements Function0 {
   private final AccountCreatedResult source;

   public CallbackSupplier(AccountCreatedResult source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return AccountCreatedResult.createCallback(this.source);
   }
}
