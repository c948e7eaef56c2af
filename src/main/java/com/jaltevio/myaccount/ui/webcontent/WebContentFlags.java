/*
 * Static check with no state that returns true every time.
 */
package com.jaltevio.myaccount.ui.webcontent;

public final class WebContentFlags {

	public static boolean isEnabled() {
		return true;
	}
}
