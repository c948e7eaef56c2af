package com.jaltevio.auth.ui.accountverification;

public interface EmailVerificationAccountCreatedInjector {

	/**
	 * Injects the dependencies of <code>fragment</code>.
	 *
	 * @param fragment fragment to inject into
	 */
	void injectEmailVerificationAccountCreatedFragment(EmailVerificationAccountCreatedFragment fragment);
}
