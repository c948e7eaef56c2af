/*
 * Assembles the MVIKotlin store for the initialization screen: the factory builds it with Loading
 * as the initial state, a bootstrapper that fires one startup action, the injected executor and a
 * reducer that turns executor messages into states. The executor factory returns the same instance
 * on each call, so every store created from one feature shares that executor.
 */
package com.jaltevio.main.ui.splash.initialization

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

internal class InitializationFeature(
    private val storeFactory: StoreFactory,
    val initializationExecutor: InitializationExecutor
) {
    fun createStore(): InitializationStore = InitializationStoreImpl(this)

    private object InitializationReducer :
        Reducer<InitializationStore.State, InitializationMessage> {
        // Each message maps straight onto the matching state and the previous state is ignored;
        // Success copies both fields and Error keeps the throwable.
        override fun InitializationStore.State.reduce(msg: InitializationMessage): InitializationStore.State =
            when (msg) {
                is InitializationMessage.Loading -> InitializationStore.State.Loading
                is InitializationMessage.Error -> InitializationStore.State.Error(msg.error)
                is InitializationMessage.Success -> InitializationStore.State.Success(msg.onboardingData, msg.shouldDisplaySponsorshipAd)
            }
    }

    /**
     * Implements InitializationStore by delegating every Store member to the store the factory
     * builds, so its name, initial state, bootstrapper, executor and reducer are fixed here.
     */
    private class InitializationStoreImpl(
        feature: InitializationFeature
    ) : InitializationStore,
        Store<
            InitializationStore.Intent2,
            InitializationStore.State,
            InitializationStore.Label
            > by feature.storeFactory.create(
            name = "InitializationStore",
            initialState = InitializationStore.State.Loading,
            bootstrapper = BackPressedAction(),
            executorFactory = { feature.initializationExecutor },
            reducer = InitializationReducer
        )

    // Dispatches the starting action as soon as the store is initialized.
    private class BackPressedAction : CoroutineBootstrapper<SplashInitializationState>() {
        override fun invoke() {
            dispatch(SplashInitializationState.LoadConfig)
        }
    }
}
