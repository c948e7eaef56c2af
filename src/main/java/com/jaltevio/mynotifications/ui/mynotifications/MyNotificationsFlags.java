/*
 * Reports this feature as enabled: isEnabled always returns true.
 */
package com.jaltevio.mynotifications.ui.mynotifications;

public final class MyNotificationsFlags {
  public static boolean isEnabled() {
    return true;
  }
}
