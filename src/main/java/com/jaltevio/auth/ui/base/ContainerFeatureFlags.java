/*
 * Reports the container feature as on, since isEnabled returns true unconditionally.
 */
package com.jaltevio.auth.ui.base;

public final class ContainerFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
