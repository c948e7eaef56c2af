package com.jaltevio.auth.ui.loginemail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map
import ka.ViewLifecycle
import ma.LifecycleEvent
import qa.BindingScope
import qa.bind
import qa.events
import qa.labels
import qa.states
import sa.AuthApiClient
import ta.AuthApi

class LoginEmailViewModel(
    loginEmailExecutor: LoginEmailExecutor,
    savedStateHandle: SavedStateHandle
): ViewModel() {

    private val args = LoginEmailFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val loginEmailStore: LoginEmailComponent =
        LoginEmailStoreFactory(AuthApiClient(AuthApi()), loginEmailExecutor).createComponent(args)

    private fun mapEventToIntent(event: LoginEmailEvent) = when (event) {
        is LoginEmailEvent.LoginClickedEvent -> LoginEmailComponent.LoginEmailIntent.LoginClicked(
            event.email, event.password, event.ssoEventOrigin, event.loginActivityRepository
        )
        is LoginEmailEvent.LoginParamsEvent -> LoginEmailComponent.LoginEmailIntent.SetupLoginParameters(event.loginParams)
    }

    private val stateMapper: (LoginEmailEvent) -> LoginEmailComponent.LoginEmailIntent = { mapEventToIntent(it) }

    private fun bindViews(view: LoginEmailFragment, bind: BindingScope) {
        bind.bindStates(states(loginEmailStore), view)
        bind.bindLabels(labels(loginEmailStore), { view.handleLabel(it) })
        bind.intents(view.events.map(stateMapper), to = loginEmailStore)
    }

    override fun onCleared() {
        super.onCleared()
        loginEmailStore.dispose()
    }

    fun onViewCreated(view: LoginEmailFragment, lifecycle: ViewLifecycle) {
        bind(lifecycle, LifecycleEvent.CREATE_DESTROY) { bindViews(view, this) }
    }
}
