/*
 * Provides a flag check whose isEnabled always returns true, consulting nothing.
 */
package com.jaltevio.premium.ui;

public final class PremiumFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
