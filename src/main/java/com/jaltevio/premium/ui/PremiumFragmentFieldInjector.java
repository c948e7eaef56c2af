package com.jaltevio.premium.ui;

import app.config.DeviceConfig;
import config.FlavorConfig;

/** Static setters used to inject the fields of {@link PremiumFragment}. */
public final class PremiumFragmentFieldInjector {
  public static void setSubscriptions(PremiumFragment instance, DeviceConfig subs) {
    instance.deviceConfig = subs;
  }

  public static void setAnalytics(PremiumFragment instance, FlavorConfig analytics) {
    instance.flavorConfig = analytics;
  }
}
