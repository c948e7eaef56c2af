/*
 * Wraps an AccountCreatedResult as a no-argument function whose invoke returns
 * AccountCreatedResult.Error.fromResult for the captured result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ErrorSupplier implements Function0 {
   private final AccountCreatedResult source;

   public ErrorSupplier(AccountCreatedResult source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return AccountCreatedResult.Error.fromResult(this.source);
   }
}
