/*
 * A stateless static switch that always reports true.
 */
package com.jaltevio.myaccount.ui.profile;

public final class ProfileFlags {

	public static boolean isEnabled() {
		return true;
	}
}
