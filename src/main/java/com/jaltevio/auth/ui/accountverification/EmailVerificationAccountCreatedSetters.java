/*
 * Static setters, each storing one injected value into a field of an
 * EmailVerificationAccountCreatedFragment: an AppConfig into configRepository and a FlavorConfig
 * into flavorConfig.
 */
package com.jaltevio.auth.ui.accountverification;

import app.repository.AppConfig;
import config.FlavorConfig;

public final class EmailVerificationAccountCreatedSetters {

	public static void setSessionState(EmailVerificationAccountCreatedFragment injectionTarget, AppConfig injectedValue) {
		injectionTarget.configRepository = injectedValue;
	}

	public static void setSessionHandler(EmailVerificationAccountCreatedFragment injectionTarget, FlavorConfig injectedValue) {
		injectionTarget.flavorConfig = injectedValue;
	}
}
