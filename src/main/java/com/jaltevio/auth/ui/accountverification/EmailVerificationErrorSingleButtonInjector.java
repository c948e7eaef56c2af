package com.jaltevio.auth.ui.accountverification;

public interface EmailVerificationErrorSingleButtonInjector {

	/**
	 * Injects the dependencies of <code>fragment</code>.
	 *
	 * @param fragment fragment to inject into
	 */
	void injectEmailVerificationErrorWithSingleButtonFragment(EmailVerificationErrorWithSingleButtonFragment fragment);
}
