/*
 * Static setter assigns the injected FlavorConfig directly to UpdatePasswordFragment's
 * flavorConfig field, so that field must stay visible within this package.
 */
package com.jaltevio.auth.ui.updatepassword;

import config.FlavorConfig;

/**
 * Injector class for fragment com.jaltevio.auth.ui.updatepassword.UpdatePasswordFragment.
 */
public final class UpdatePasswordFragmentFields {
  public static void injectPasswordPresenter(UpdatePasswordFragment objectInstance,
                                             FlavorConfig passwordPresenter) {
    objectInstance.flavorConfig = passwordPresenter;
  }
}
