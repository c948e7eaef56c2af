/*
 * Defines a sealed set of onboarding variants, currently holding only Default.
 */
package com.jaltevio.main.ui.splash.onboarding

sealed class OnboardingVariant {
    data object Default : OnboardingVariant()
}
