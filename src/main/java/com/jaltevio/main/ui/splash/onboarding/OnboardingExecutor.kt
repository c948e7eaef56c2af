/*
 * Turns onboarding intents and the bootstrap action into navigation labels. At start it subscribes
 * to auth events and sets loginCompleted when one from the onboarding origin arrives.
 * OnAuthFinished then finishes onboarding only if that flag is set, while FinishOnboarding
 * finishes unconditionally. Finishing starts settings sync and publishes StartMainFlow.
 */
package com.jaltevio.main.ui.splash.onboarding

import app.analytics3.PaywallListener
import auth2.AppSettings
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class OnboardingExecutor(
    private val userPrefs: AppSettings,
    private val loginRepository: SessionManager2,
    private val analytics: PaywallListener,
    private val mainContext: CoroutineDispatcher,
): CoroutineExecutor<OnboardingStore.OnboardingIntent, OnboardingAction, OnboardingStore.OnboardingState, OnboardingVariant, OnboardingStore.OnboardingLabel>(mainContext) {

    /**
     * Set only by the auth event collector and never cleared, so once true it stays true for this
     * executor's lifetime.
     */
    private var loginCompleted: Boolean = false

    private fun handleStart() {
        analytics.onPaywallShown()
        finishOnboarding()
    }

    private fun handleAuthFinished() {
        if( loginCompleted ){
            finishOnboarding()
        }
    }

    private fun openLoginDialog() {
        publish(OnboardingStore.OnboardingLabel.OpenLoginDialog)
    }

    private fun observeLogin() {
        analytics.onPaywallDismissed()
        // The collection runs in the executor's scope until that scope is cancelled, so every
        // matching event sets the flag, not just the first.
        scope.launch {
            // Only origin and detailed events from the onboarding origin count. Events from any
            // other origin leave the flag unchanged.
            loginRepository.observeAuthEvents()
                .filter { it is SsoEvent.OriginEvent || it is SsoEvent.DetailedEvent }
                .filter { it.origin == SsoEventOrigin.Onboarding }
                .collect { loginCompleted = true }
        }
    }

    private fun finishOnboarding() {
        userPrefs.startSync()
        publish(OnboardingStore.OnboardingLabel.StartMainFlow)
    }

    override fun executeIntent(
        intent: OnboardingStore.OnboardingIntent,
        getState: () -> OnboardingStore.OnboardingState
    ) {
        when (intent) {
            OnboardingStore.OnboardingIntent.FinishOnboarding -> handleStart()
            OnboardingStore.OnboardingIntent.SignInClicked -> openLoginDialog()
            OnboardingStore.OnboardingIntent.OnAuthFinished -> handleAuthFinished()
        }
    }

    override fun executeAction(
        action: OnboardingAction,
        getState: () -> OnboardingStore.OnboardingState
    ) {
        when(action) {
            OnboardingAction.ObserveLogin -> observeLogin()
        }
    }

}
