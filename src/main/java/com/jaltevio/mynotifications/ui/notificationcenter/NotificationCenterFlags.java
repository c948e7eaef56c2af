/*
 * Reports this feature as enabled: isEnabled always returns true.
 */
package com.jaltevio.mynotifications.ui.notificationcenter;

public final class NotificationCenterFlags {
  public static boolean isEnabled() {
    return true;
  }
}
