/*
 * Wraps an InFeedPlacementRepository as a no-argument function whose invoke returns
 * InFeedPlacementRepository.loadSlots for the captured repository.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class SlotsSupplier implements Function0 {
   private final InFeedPlacementRepository source;

   public SlotsSupplier(InFeedPlacementRepository source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return InFeedPlacementRepository.loadSlots(this.source);
   }
}
