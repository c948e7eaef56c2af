/*
 * Contract the generated component fulfils to inject an UpdatePasswordFragment instance.
 */
package com.jaltevio.auth.ui.updatepassword;

public interface UpdatePasswordFragmentInjector {
  void inject(UpdatePasswordFragment fragment);
}
