package com.jaltevio.auth.ui.accountverification;

public interface EmailVerificationInitialInjector {

	/**
	 * Injects the dependencies of <code>fragment</code>.
	 *
	 * @param fragment fragment to inject into
	 */
	void injectEmailVerificationInitialFragment(EmailVerificationInitialFragment fragment);
}
