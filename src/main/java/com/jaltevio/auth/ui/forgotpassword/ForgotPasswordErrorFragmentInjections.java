/*
 * Stores a FlavorConfig in a ForgotPasswordErrorFragment's flavorConfig field by direct
 * assignment, with no checks.
 */
package com.jaltevio.auth.ui.forgotpassword;

import config.FlavorConfig;

public final class ForgotPasswordErrorFragmentInjections {
  public static void setViewModelFactory(ForgotPasswordErrorFragment instance,
      FlavorConfig flavorConfig) {
    instance.flavorConfig = flavorConfig;
  }
}
