package com.jaltevio.main.ui.splash.onboarding

import com.arkivanov.mvikotlin.core.store.Store

interface OnboardingStore : Store<OnboardingStore.OnboardingIntent, OnboardingStore.OnboardingState, OnboardingStore.OnboardingLabel> {

    /**
     * Events from the Onboarding page that the store reacts to.
     */
    sealed class OnboardingIntent {
        /**
         * An intent for the case when someone finishes onboarding
         */
        data object FinishOnboarding : OnboardingIntent()

        /**
         * An intent for the case when someone clicks the sign-in button
         */
        data object SignInClicked : OnboardingIntent()

        /**
         * An intent for the case when someone returns from the sign in flow to the onboarding flow
         */
        data object OnAuthFinished : OnboardingIntent()
    }

    /**
     * current onboarding state
     */
    sealed class OnboardingState {
        /**
         * The initial and only state
         */
        data object Default : OnboardingState()
    }

    /**
     * Represents the ways you can exit onboarding
     */
    sealed class OnboardingLabel {
        /**
         * When the user completes onboarding
         */
        data object StartMainFlow : OnboardingLabel()

        /**
         * When the user wishes to sign in during Onboarding
         */
        data object OpenLoginDialog : OnboardingLabel()
    }
}
