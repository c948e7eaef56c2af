/*
 * Reports the entry feature as on, since isEnabled returns true unconditionally.
 */
package com.jaltevio.auth.ui.base;

public final class EntryFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
