/*
 * Feature switch for email verification; isEnabled always returns true.
 */
package com.jaltevio.auth.ui.accountverification;

public final class EmailVerificationFeatureFlags {

	public static boolean isEnabled() {
		return true;
	}
}
