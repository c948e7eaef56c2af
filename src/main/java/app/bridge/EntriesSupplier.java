/*
 * Wraps a ContentFragment as a no-argument function whose invoke returns
 * ContentFragment.createEntries for the captured fragment.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class EntriesSupplier implements Function0 {
   private final ContentFragment source;

   public EntriesSupplier(ContentFragment source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return ContentFragment.createEntries(this.source);
   }
}
