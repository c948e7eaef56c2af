/*
 * Static setters for EmailVerificationFragment: setSessionState stores a ConfettiConfigProvider in
 * confettiConfigProvider, and setSessionHandler stores a FlavorConfig in flavorConfig.
 */
package com.jaltevio.auth.ui.accountverification;

import app.resources2.ConfettiConfigProvider;
import config.FlavorConfig;

public final class EmailVerificationSetters {

	public static void setSessionState(EmailVerificationFragment injectionTarget, ConfettiConfigProvider injectedValue) {
		injectionTarget.confettiConfigProvider = injectedValue;
	}

	public static void setSessionHandler(EmailVerificationFragment injectionTarget, FlavorConfig injectedValue) {
		injectionTarget.flavorConfig = injectedValue;
	}
}
