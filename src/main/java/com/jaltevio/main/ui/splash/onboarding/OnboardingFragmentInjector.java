/*
 * Declares the single call a component uses to fill an OnboardingFragment's dependencies.
 */
package com.jaltevio.main.ui.splash.onboarding;

public interface OnboardingFragmentInjector {
    void inject(OnboardingFragment onboardingFragment);
}
