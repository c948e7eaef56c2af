/*
 * Reports the onboarding feature as enabled; isEnabled returns true unconditionally.
 */
package com.jaltevio.main.ui.splash.onboarding;

public final class OnboardingFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
