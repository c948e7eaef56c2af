package com.jaltevio.auth.ui.accountverification;

public interface EmailVerificationErrorTwoButtonsInjector {

	/**
	 * Injects the dependencies of <code>fragment</code>.
	 *
	 * @param fragment fragment to inject into
	 */
	void injectEmailVerificationErrorWithTwoButtonsFragment(EmailVerificationErrorWithTwoButtonsFragment fragment);
}
