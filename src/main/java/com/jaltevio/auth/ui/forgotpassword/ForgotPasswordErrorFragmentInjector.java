/*
 * Declares the one method through which a ForgotPasswordErrorFragment receives its injected
 * dependencies.
 */
package com.jaltevio.auth.ui.forgotpassword;

public interface ForgotPasswordErrorFragmentInjector {
  void inject(ForgotPasswordErrorFragment forgotPasswordErrorFragment);
}
