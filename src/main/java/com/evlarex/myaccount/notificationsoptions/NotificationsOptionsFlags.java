/*
 * Feature switch whose isEnabled check is hard-wired to return true on every call.
 */
package com.evlarex.myaccount.notificationsoptions;

public final class NotificationsOptionsFlags {
  public static boolean isEnabled() {
    return true;
  }
}
