/*
 * Dispatches the ObserveLogin action once at store start, so the executor begins watching auth
 * events.
 */
package com.jaltevio.main.ui.splash.onboarding

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

internal class OnboardingBootstrapper : CoroutineBootstrapper<OnboardingAction>() {
    override fun invoke() {
        dispatch(OnboardingAction.ObserveLogin)
    }
}
