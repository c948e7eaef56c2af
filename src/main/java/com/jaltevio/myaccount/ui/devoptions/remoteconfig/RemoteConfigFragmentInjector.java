/*
 * A component implements this to fill in a RemoteConfigFragment's dependencies;
 * HiltRemoteConfigFragment.inject calls it.
 */
package com.jaltevio.myaccount.ui.devoptions.remoteconfig;

public interface RemoteConfigFragmentInjector {
  void injectRemoteConfigFragment(RemoteConfigFragment fragment);
}
