/*
 * Stateless function that casts its argument to AssetGroup and returns ContentScope.fromAssets of
 * it; any other argument type throws ClassCastException.
 */
package app.bridge;

import app.content.AssetGroup;
import kotlin.jvm.functions.Function1;

class AssetsMapper implements Function1 {
   public static final AssetsMapper INSTANCE = new AssetsMapper();

   public AssetsMapper() {}

   @Override
   public Object invoke(Object assets) {
      return ContentScope.fromAssets((AssetGroup) assets);
   }
}
