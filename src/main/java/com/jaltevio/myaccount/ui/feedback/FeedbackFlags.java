/*
 * Exposes a static switch that always returns true and keeps no state.
 */
package com.jaltevio.myaccount.ui.feedback;

public final class FeedbackFlags {

	public static boolean isEnabled() {
		return true;
	}
}
