/*
 * Static switch that takes no input and always returns true.
 */
package com.jaltevio.mynews.ui.latestnews;

public final class LatestNewsFlags {

	public static boolean isEnabled() {
		return true;
	}
}
