/*
 * Owns the email login store for the fragment's screen and wires it to the view. The store is
 * built once per ViewModel from arguments in the SavedStateHandle, with logging around the default
 * store factory, and is disposed in onCleared. Each onViewCreated call binds store states to the
 * view, labels to handleLabel, and view events, mapped to intents, into the store. These bindings
 * follow the given lifecycle from create to destroy, so a recreated view rebinds to the same
 * store.
 */
package com.jaltevio.auth.ui.loginemail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

class LoginEmailViewModel(
    loginEmailExecutor: LoginEmailExecutor,
    savedStateHandle: SavedStateHandle
): ViewModel() {

    private val args = LoginEmailFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val loginEmailStore: LoginEmailComponent =
        LoginEmailStoreFactory(LoggingStoreFactory(DefaultStoreFactory()), loginEmailExecutor).createComponent(args)

    private fun mapEventToIntent(event: LoginEmailEvent) = when (event) {
        is LoginEmailEvent.LoginClickedEvent -> LoginEmailComponent.LoginEmailIntent.LoginClicked(
            event.email, event.password, event.ssoEventOrigin, event.loginActivityRepository
        )
        is LoginEmailEvent.LoginParamsEvent -> LoginEmailComponent.LoginEmailIntent.SetupLoginParameters(event.loginParams)
    }

    private val stateMapper: (LoginEmailEvent) -> LoginEmailComponent.LoginEmailIntent = { mapEventToIntent(it) }

    private fun bindViews(view: LoginEmailFragment, bind: BindingsBuilder) = with(bind) {
        loginEmailStore.states bindTo view
        loginEmailStore.labels bindTo { view.handleLabel(it) }
        view.events.map(stateMapper) bindTo loginEmailStore
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here rather than on view destroy keeps the store and its state alive when the
        // view is recreated; only the bindings end with the view.
        loginEmailStore.dispose()
    }

    fun onViewCreated(view: LoginEmailFragment, lifecycle: Lifecycle) {
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) { bindViews(view, this) }
    }
}
