/*
 * A static switch with no inputs that returns true on every call.
 */
package com.jaltevio.myaccount.ui.myaccount;

public final class MyAccountFlags {

	public static boolean isEnabled() {
		return true;
	}
}
