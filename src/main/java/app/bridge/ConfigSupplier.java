/*
 * Wraps an InFeedPlacementRepository as a no-argument function whose invoke returns
 * InFeedPlacementRepository.loadConfig for the captured repository.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

class ConfigSupplier implements Function0 {
   private final InFeedPlacementRepository source;

   public ConfigSupplier(InFeedPlacementRepository source) {
      this.source = source;
   }

   @Override
   public Object invoke() {
      return InFeedPlacementRepository.loadConfig(this.source);
   }
}
