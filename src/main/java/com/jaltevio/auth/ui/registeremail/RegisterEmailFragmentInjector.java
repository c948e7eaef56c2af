/*
 * Contract the generated component fulfils; RegisterEmailFragmentBase.inject casts to it before
 * injecting.
 */
package com.jaltevio.auth.ui.registeremail;

public interface RegisterEmailFragmentInjector {
  void inject(RegisterEmailFragment fragment);
}
