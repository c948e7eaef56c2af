/*
 * Writes the given LinkNavigator straight into a DeveloperOptionsFragment's
 * linkDispatcherNavigatable field, so that field must be reachable from this package.
 */
package com.jaltevio.myaccount.ui.devoptions;

import app.navigation3.LinkNavigator;

public final class DeveloperOptionsFragmentFields {
  public static void injectFragmentHelper(DeveloperOptionsFragment instance,
      LinkNavigator fragmentHelper) {
    instance.linkDispatcherNavigatable = fragmentHelper;
  }
}
