/*
 * Reports the delete-account feature as on, since isEnabled always returns true.
 */
package com.jaltevio.auth.ui.deleteaccount;

public final class DeleteAccountFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
