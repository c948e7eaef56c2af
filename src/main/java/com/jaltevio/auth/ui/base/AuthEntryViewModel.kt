/*
 * Connects the auth entry fragment to an MVIKotlin store built from the supplied executor, with
 * logging wrapped around the default factory. The store lives as long as the ViewModel and is
 * disposed in onCleared. Bindings are rebuilt for each view in onViewCreated and follow the given
 * lifecycle. dispatchInit pushes the first action straight to the store, while every other action
 * comes from view events through actionMapper.
 */
package com.jaltevio.auth.ui.base

import androidx.lifecycle.ViewModel
import com.jaltevio.auth.ui.base.AuthEntryStore.Action
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map

class AuthEntryViewModel(
    authEntryExecutor: AuthEntryExecutor,
) : ViewModel() {

    private val store: AuthEntryStore =
        AuthEntryStoreProvider(
            com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory(com.arkivanov.mvikotlin.main.store.DefaultStoreFactory()),
            authEntryExecutor,
        ).createStore()

    /**
     * Holds the latest binder; each onViewCreated call overwrites it, and the lifecycle mode
     * starts and stops it.
     */
    private var binding: com.arkivanov.mvikotlin.core.binder.Binder? = null

    override fun onCleared() {
        store.dispose()
        super.onCleared()
    }

    fun dispatchInit() {
        // Goes straight to the store, bypassing actionMapper and the view bindings.
        store.accept(Action.OnEmailRegisterResult)
    }

    fun onViewCreated(view: AuthEntryFragment, lifecycle: com.arkivanov.essenty.lifecycle.Lifecycle) {
        // CREATE_DESTROY starts the bindings when the lifecycle is created and stops them on
        // destroy, so a recreated view gets fresh bindings.
        binding = com.arkivanov.mvikotlin.extensions.coroutines.bind(lifecycle, com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode.CREATE_DESTROY) {
            bindView(view, this)
        }
    }

    // Store states go to the view, store labels to the fragment, view events (mapped) back to the store
    private fun bindView(view: AuthEntryFragment, bindingScope: com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder) {
        with(bindingScope) { store.states bindTo view }
        with(bindingScope) { store.labels bindTo { view.handleSideEffect(it) } }
        val scope = view.events
        // View events pass through actionMapper first, so the store only ever receives its own
        // Action type.
        with(bindingScope) { scope.map(actionMapper) bindTo store }
    }

    /**
     * The when is exhaustive over the sealed AuthEntryAction, so a new subclass won't compile
     * until it is mapped here. Data-class intents carry their fields into the store action.
     */
    private val actionMapper: (AuthEntryAction) -> Action = { action ->
        when (action) {
            is AuthEntryAction.SetupSocialLogin -> Action.ObserveSocialLogin(
                ssoEventOrigin = action.ssoEventOrigin
            )

            AuthEntryAction.OpenPrivacyPolicy -> Action.OpenPrivacyPolicy
            AuthEntryAction.OpenTerms -> Action.OpenTerms
            is AuthEntryAction.UserClickOnGoogleLogin -> Action.GoogleLogin(action.loginActivityRepository)
            is AuthEntryAction.CheckEmailAddress -> Action.CheckEmailAddress(action.emailAddress)
        }
    }
}
