/*
 * Single static setter that stores an Availability into WebContentFragment's networkChecker field
 * and replaces any earlier value.
 */
package com.jaltevio.myaccount.ui.webcontent;

import app.domain.Availability;

public final class WebContentMembersInjector {

	public static void injectSettings(WebContentFragment fragment, Availability networkChecker) {
		fragment.networkChecker = networkChecker;
	}
}
