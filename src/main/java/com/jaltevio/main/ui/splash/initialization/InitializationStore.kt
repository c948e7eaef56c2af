/*
 * Declares the initialization store's contract: intents for retry and back press, the Loading,
 * Success or Error state the view renders, and labels for leaving the screen.
 */
package com.jaltevio.main.ui.splash.initialization

import onboarding.OnboardingData
import com.arkivanov.mvikotlin.core.store.Store

interface InitializationStore : Store<InitializationStore.Intent2, InitializationStore.State, InitializationStore.Label> {
    sealed class Intent2 {
        data object Refresh : Intent2()

        data object OnBackPressed : Intent2()
    }

    sealed class State {
        data object Loading : State()

        data class Success(
            val onboardingData: OnboardingData,
            val shouldDisplaySponsorshipAd: Boolean
        ) : State()

        data class Error(val error: Throwable) : State()
    }

    /**
     * Labels are one-shot events sent to the view's side-effect handler instead of being kept in
     * state.
     */
    sealed class Label {
        data object StartOnboardingCarousel : Label()
        data object CloseApplication : Label()
    }
}
