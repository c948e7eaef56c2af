/*
 * Declares the one method through which a ForgotPasswordFragment receives its injected
 * dependencies.
 */
package com.jaltevio.auth.ui.forgotpassword;

public interface ForgotPasswordFragmentInjector {
  void inject(ForgotPasswordFragment forgotPasswordFragment);
}
