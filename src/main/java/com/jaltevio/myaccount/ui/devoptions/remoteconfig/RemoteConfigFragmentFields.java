/*
 * Writes the given RemoteConfigPrefs straight into a RemoteConfigFragment's remoteConfigPrefs
 * field.
 */
package com.jaltevio.myaccount.ui.devoptions.remoteconfig;

import config.RemoteConfigPrefs;

public final class RemoteConfigFragmentFields {
  public static void injectFragmentHelper(RemoteConfigFragment instance,
      RemoteConfigPrefs fragmentHelper) {
    instance.remoteConfigPrefs = fragmentHelper;
  }
}
