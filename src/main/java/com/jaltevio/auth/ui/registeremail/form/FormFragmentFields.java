/*
 * Static setter writes the injected FlavorConfig directly into FormFragment's flavorConfig field.
 */
package com.jaltevio.auth.ui.registeremail.form;

import config.FlavorConfig;

public final class FormFragmentFields {
  public static void injectFormPresenter(FormFragment objectInstance, FlavorConfig formPresenter) {
    objectInstance.flavorConfig = formPresenter;
  }
}
