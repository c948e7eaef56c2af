/*
 * Stores a FlavorConfig in an AuthContainerFragment's viewModelFactory field by direct assignment,
 * with no checks.
 */
package com.jaltevio.auth.ui.base;

import config.FlavorConfig;

public final class AuthContainerFragmentInjections {
  public static void setViewModelFactory(AuthContainerFragment instance,
      FlavorConfig viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
