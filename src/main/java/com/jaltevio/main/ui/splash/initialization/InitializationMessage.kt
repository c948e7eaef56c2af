/*
 * Messages the executor sends to the reducer; each case has a State of the same shape, and the
 * reducer copies it across.
 */
package com.jaltevio.main.ui.splash.initialization

import onboarding.OnboardingData

sealed class InitializationMessage {
    data object Loading : InitializationMessage()

    data class Success(
        val onboardingData: OnboardingData,
        val shouldDisplaySponsorshipAd: Boolean
    ) : InitializationMessage()

    data class Error(val error: Throwable) : InitializationMessage()
}
