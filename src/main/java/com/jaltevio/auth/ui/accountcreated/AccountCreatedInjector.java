package com.jaltevio.auth.ui.accountcreated;

public interface AccountCreatedInjector {

	/**
	 * Injects the dependencies of <code>fragment</code>.
	 *
	 * @param fragment fragment to inject into
	 */
	void injectAccountCreatedFragment(AccountCreatedFragment fragment);
}
