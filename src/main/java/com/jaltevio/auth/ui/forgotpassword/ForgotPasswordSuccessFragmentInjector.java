/*
 * Declares the method that injectOnce in BaseForgotPasswordSuccessFragment calls to inject a
 * ForgotPasswordSuccessFragment.
 */
package com.jaltevio.auth.ui.forgotpassword;

public interface ForgotPasswordSuccessFragmentInjector {
  void inject(ForgotPasswordSuccessFragment forgotPasswordSuccessFragment);
}
