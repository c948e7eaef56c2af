/*
 * Reports the sponsorship feature as on, because isEnabled always returns true.
 */
package com.jaltevio.main.ui.splash.sponsorship;

public final class SponsorshipFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
