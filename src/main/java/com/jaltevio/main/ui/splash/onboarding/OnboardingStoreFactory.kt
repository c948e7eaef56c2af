/*
 * Assembles the onboarding MVI store from the library's StoreFactory, wiring in the bootstrapper,
 * the injected executor and a reducer. The reducer's exhaustive when has a single message variant,
 * mapped to Default, so the state never moves from its initial value.
 */
package com.jaltevio.main.ui.splash.onboarding

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class OnboardingStoreFactory(
    private val storeFactory: StoreFactory,
    val onboardingExecutor: OnboardingExecutor,
) {
    fun createStore(): OnboardingStore =
        OnboardingStoreImpl()

    private object OnboardingReducer : Reducer<OnboardingStore.OnboardingState, OnboardingVariant> {
        override fun OnboardingStore.OnboardingState.reduce(msg: OnboardingVariant): OnboardingStore.OnboardingState =
            when (msg) {
                OnboardingVariant.Default -> OnboardingStore.OnboardingState.Default
            }
    }

    /**
     * Each createStore call builds a new store with a fresh bootstrapper. However, executorFactory
     * hands back the same injected executor every time.
     */
    private inner class OnboardingStoreImpl: OnboardingStore, Store<OnboardingStore.OnboardingIntent, OnboardingStore.OnboardingState, OnboardingStore.OnboardingLabel> by storeFactory.create(
        name = "OnboardingStore",
        initialState = OnboardingStore.OnboardingState.Default,
        bootstrapper = OnboardingBootstrapper(),
        executorFactory = { onboardingExecutor },
        reducer = OnboardingReducer,
    )
}
