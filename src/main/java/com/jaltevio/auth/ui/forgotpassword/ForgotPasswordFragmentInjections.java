/*
 * Stores a FlavorConfig in a ForgotPasswordFragment's flavorConfig field by direct assignment,
 * with no checks.
 */
package com.jaltevio.auth.ui.forgotpassword;

import config.FlavorConfig;

public final class ForgotPasswordFragmentInjections {
  public static void setViewModelFactory(ForgotPasswordFragment instance,
      FlavorConfig flavorConfig) {
    instance.flavorConfig = flavorConfig;
  }
}
