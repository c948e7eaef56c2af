package com.jaltevio.auth.ui.accountverification;

public interface EmailVerificationInjector {

	/**
	 * Injects the dependencies of <code>fragment</code>.
	 *
	 * @param fragment fragment to inject into
	 */
	void injectEmailVerificationFragment(EmailVerificationFragment fragment);
}
