/*
 * Wraps a ContentFragment as a no-argument function whose invoke returns
 * ContentFragment.createScope for the captured fragment.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ScopeSupplier implements Function0 {
   private final ContentFragment source;

   public ScopeSupplier(ContentFragment source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return ContentFragment.createScope(this.source);
   }
}
