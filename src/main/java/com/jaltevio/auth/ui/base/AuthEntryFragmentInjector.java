/*
 * Declares the one method through which an AuthEntryFragment receives its injected dependencies.
 */
package com.jaltevio.auth.ui.base;

public interface AuthEntryFragmentInjector {
  void inject(AuthEntryFragment authEntryFragment);
}
