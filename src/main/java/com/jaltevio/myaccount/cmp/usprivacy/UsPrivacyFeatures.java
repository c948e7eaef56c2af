/*
 * Reports the US privacy feature as on, because isEnabled always returns true.
 */
package com.jaltevio.myaccount.cmp.usprivacy;

public final class UsPrivacyFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
