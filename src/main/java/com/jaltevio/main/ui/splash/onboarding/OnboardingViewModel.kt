/*
 * Connects the onboarding fragment to an MVIKotlin store. Store states render into the view, store
 * labels go to the view's side-effect handler, and view events are mapped to store intents. The
 * view model builds the store once, with logging and the given executor, and disposes it when the
 * view model is cleared. bindTo must be called again for each new view with that view's lifecycle,
 * because the bindings end when that lifecycle is destroyed.
 */
package com.jaltevio.main.ui.splash.onboarding

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.jaltevio.main.ui.splash.onboarding.OnboardingStore.OnboardingIntent
import kotlinx.coroutines.flow.map

internal class OnboardingViewModel(
    onboardingExecutor: OnboardingExecutor
) : ViewModel() {
    /**
     * Created once per view model, so store state survives when the fragment and its view are
     * recreated.
     */
    private val store: OnboardingStore =
        OnboardingStoreFactory(
            LoggingStoreFactory(DefaultStoreFactory()),
            onboardingExecutor
        )
            .createStore()

    // Translates view events into store intents
    private val eventMapper: ArticleDetailEvent.() -> OnboardingIntent = {
        when (this) {
            ArticleDetailEvent.FinishOnboarding -> OnboardingIntent.FinishOnboarding
            ArticleDetailEvent.OnAuthFinished -> OnboardingIntent.OnAuthFinished
            ArticleDetailEvent.SignInClicked -> OnboardingIntent.SignInClicked
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The store is disposed here rather than in bindTo, so it stays alive across view rebinds
        // and ends only with the view model.
        store.dispose()
    }

    fun bindTo(view: OnboardingFragment, lifecycle: Lifecycle) {
        // CREATE_DESTROY starts these bindings on create of the given lifecycle and stops them on
        // its destroy.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view

            store.labels bindTo { view.handleSideEffect(it) }

            view.events
                .map { eventMapper(it) } bindTo store
        }
    }
}
