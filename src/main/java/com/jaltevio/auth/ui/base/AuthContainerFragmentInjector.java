/*
 * Declares the one method through which an AuthContainerFragment receives its injected
 * dependencies.
 */
package com.jaltevio.auth.ui.base;

public interface AuthContainerFragmentInjector {
  void inject(AuthContainerFragment authContainerFragment);
}
