/*
 * Holds one static setter that writes a FlavorConfig into the flavorConfig field of an
 * AccountCreatedFragment.
 */
package com.jaltevio.auth.ui.accountcreated;

import config.FlavorConfig;

public final class AccountCreatedFieldSetters {

	public static void setSessionState(AccountCreatedFragment injectionTarget, FlavorConfig injectedValue) {
		injectionTarget.flavorConfig = injectedValue;
	}
}
