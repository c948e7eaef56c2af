/*
 * Reports the forgot-password feature as on, since isEnabled always returns true.
 */
package com.jaltevio.auth.ui.forgotpassword;

public final class ForgotPasswordFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
