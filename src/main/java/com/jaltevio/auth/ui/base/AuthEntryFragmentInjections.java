/*
 * Static setters that write injected values into AuthEntryFragment fields: the AppConfig goes to
 * configRepository, the FlavorConfig to flavorConfig, and the LoginService to
 * loginActivityRepository. Each setter only assigns its value, with no checks.
 */
package com.jaltevio.auth.ui.base;

import app.repository.AppConfig;
import config.FlavorConfig;
import auth2.LoginService;

public final class AuthEntryFragmentInjections {
  public static void setAuthNavigator(AuthEntryFragment instance, AppConfig configRepository) {
    instance.configRepository = configRepository;
  }

  public static void setViewModelFactory(AuthEntryFragment instance, FlavorConfig flavorConfig) {
    instance.flavorConfig = flavorConfig;
  }

  public static void setFormValidator(AuthEntryFragment instance,
      LoginService loginActivityRepository) {
    instance.loginActivityRepository = loginActivityRepository;
  }
}
