/*
 * Wraps an InFeedPlacementRepository as a no-argument function whose invoke returns
 * InFeedPlacementRepository.loadPlacements for the captured repository.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class PlacementsSupplier implements Function0 {
   private final InFeedPlacementRepository source;

   public PlacementsSupplier(InFeedPlacementRepository source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return InFeedPlacementRepository.loadPlacements(this.source);
   }
}
