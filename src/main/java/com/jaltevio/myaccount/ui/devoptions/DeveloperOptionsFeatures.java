/*
 * Reports developer options as on, because isEnabled always returns true.
 */
package com.jaltevio.myaccount.ui.devoptions;

public final class DeveloperOptionsFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
