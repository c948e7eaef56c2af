/*
 * Wraps a ContentFragment as a no-argument function whose invoke returns
 * ContentFragment.createChildren for the captured fragment.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ChildrenSupplier implements Function0 {
   private final ContentFragment source;

   public ChildrenSupplier(ContentFragment source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return ContentFragment.createChildren(this.source);
   }
}
