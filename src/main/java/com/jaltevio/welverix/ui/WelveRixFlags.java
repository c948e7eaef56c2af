/*
 * Reports this feature as enabled: isEnabled always returns true.
 */
package com.jaltevio.welverix.ui;

public final class WelveRixFlags {
  public static boolean isEnabled() {
    return true;
  }
}
