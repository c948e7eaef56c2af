/*
 * Stateless Kotlin function that casts its argument to TopicAnalytics and returns
 * StaticContentScope.fromAnalytics of it, so the single INSTANCE can be shared.
 */
package app.bridge;

import app.analytics.TopicAnalytics;
import kotlin.jvm.functions.Function1;

class AnalyticsMapper implements Function1 {
   public static final AnalyticsMapper INSTANCE = new AnalyticsMapper();

   public AnalyticsMapper() {}

   @Override
   public Object invoke(Object model) {
      return StaticContentScope.fromAnalytics((TopicAnalytics) model);
   }
}
