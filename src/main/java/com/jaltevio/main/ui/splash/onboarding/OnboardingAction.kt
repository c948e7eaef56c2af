/*
 * Closed set of onboarding actions, holding the single ObserveLogin object.
 */
package com.jaltevio.main.ui.splash.onboarding

internal sealed class OnboardingAction{
    data object ObserveLogin : OnboardingAction()
}
