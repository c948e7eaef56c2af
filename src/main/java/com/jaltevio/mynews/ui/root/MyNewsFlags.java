/*
 * Reports this feature as enabled: isEnabled always returns true.
 */
package com.jaltevio.mynews.ui.root;

public final class MyNewsFlags {
  public static boolean isEnabled() {
    return true;
  }
}
