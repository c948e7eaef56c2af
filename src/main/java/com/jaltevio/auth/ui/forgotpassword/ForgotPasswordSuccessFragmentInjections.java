/*
 * Stores a FlavorConfig in a ForgotPasswordSuccessFragment's flavorConfig field by direct
 * assignment, with no checks.
 */
package com.jaltevio.auth.ui.forgotpassword;

import config.FlavorConfig;

public final class ForgotPasswordSuccessFragmentInjections {
  public static void setViewModelFactory(ForgotPasswordSuccessFragment instance,
      FlavorConfig flavorConfig) {
    instance.flavorConfig = flavorConfig;
  }
}
