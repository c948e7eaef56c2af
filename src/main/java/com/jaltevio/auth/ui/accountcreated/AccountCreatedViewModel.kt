/*
 * Builds the screen's store inside a ViewModel and wires it to the fragment. States and labels
 * flow to the view, and view events are mapped to intents. The store lives as long as the
 * ViewModel, so it survives configuration changes, and it is disposed in onCleared.
 */
package com.jaltevio.auth.ui.accountcreated

import androidx.lifecycle.ViewModel
import auth2.AuthService
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map

/** The "account created" screen's store: resending the verification e-mail. */
class AccountCreatedViewModel(authService: AuthService, mainContext: CoroutineDispatcher, ioContext: CoroutineDispatcher) : ViewModel() {
    /**
     * The anonymous object delegates every Store member to a logging wrapper around the default
     * factory, so it satisfies AccountCreatedStore without writing its own members. The reducer
     * ignores the current state and derives the new one from the message alone.
     */
    private val store: AccountCreatedStore = object : AccountCreatedStore,
        Store<AccountCreatedStore.Intent, AccountCreatedStore.State, AccountCreatedStore.Label> by LoggingStoreFactory(DefaultStoreFactory()).create(
            name = "AccountCreatedStore",
            initialState = AccountCreatedStore.State.EmptyState,
            executorFactory = { AccountCreatedExecutor(authService, mainContext, ioContext) },
            reducer = Reducer<AccountCreatedStore.State, AccountCreatedResult> { msg ->
                when (msg) {
                    AccountCreatedResult.Empty -> AccountCreatedStore.State.EmptyState
                    AccountCreatedResult.Success -> AccountCreatedStore.State.SuccessState
                    is AccountCreatedResult.Error -> AccountCreatedStore.State.ErrorState(msg.exception)
                }
            },
        ) {}

    fun bind(view: AccountCreatedFragment, lifecycle: Lifecycle) {
        // CREATE_DESTROY starts the bindings when the given lifecycle is created and stops them
        // when it is destroyed. This ties them to the view lifecycle that is passed in.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view
            store.labels bindTo { view.handleSideEffect(it) }
            // The when is exhaustive over the sealed ViewEvent, so adding a new event type will
            // not compile until it is mapped to an intent here.
            view.events.map { event ->
                when (event) {
                    is ViewEvent.ResendClicked -> AccountCreatedStore.Intent.ResendIntent(event.email)
                    ViewEvent.ResetState -> AccountCreatedStore.Intent.ResetStateIntent
                }
            } bindTo store
        }
    }

    override fun onCleared() {
        store.dispose()
    }
}
