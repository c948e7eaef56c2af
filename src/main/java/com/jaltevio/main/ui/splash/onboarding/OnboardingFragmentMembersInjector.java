/*
 * A static setter named setViewModelFactory writes the injected AppConfig into
 * OnboardingFragment's configRepository field.
 */
package com.jaltevio.main.ui.splash.onboarding;

import app.repository.AppConfig;

public final class OnboardingFragmentMembersInjector {
    public static void setViewModelFactory(OnboardingFragment instance, AppConfig configRepository) {
        instance.configRepository = configRepository;
    }
}
