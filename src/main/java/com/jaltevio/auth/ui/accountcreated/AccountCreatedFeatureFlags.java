/*
 * Feature switch for the account-created screen; isEnabled always returns true.
 */
package com.jaltevio.auth.ui.accountcreated;

public final class AccountCreatedFeatureFlags {

	public static boolean isEnabled() {
		return true;
	}
}
