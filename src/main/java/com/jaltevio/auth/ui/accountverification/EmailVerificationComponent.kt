package com.jaltevio.auth.ui.accountverification

import na.Reducer
import na.StoreFactory
import qa.BaseBootstrapper
import qa.BaseViewModel
import ua.Disposable
import ua.EventObserver

class EmailVerificationComponent(
        private val storeFactory: StoreFactory,
        val emailVerificationExecutor: EmailVerificationExecutor
) {
    fun createStore(): AuthEntryStore {
        return EmailVerificationStoreWrapper(this)
    }

    private class BootstrapperImpl : BaseBootstrapper<EmailVerificationEffect>() {
        override fun invoke() {
            dispatch(EmailVerificationEffect.Dismissed)
        }
    }

    private object ReducerImpl : Reducer<AuthEntryStore.State, EmailVerificationResult> {
        override fun AuthEntryStore.State.reduce(msg: EmailVerificationResult): AuthEntryStore.State =
                when (msg) {
                    EmailVerificationResult.Success -> AuthEntryStore.State.LoadingState
                    is EmailVerificationResult.Error.Failure -> {
                        AuthEntryStore.State.ResultState.Failure(msg.authException)
                    }
                    EmailVerificationResult.Error.Cancelled -> {
                        AuthEntryStore.State.ResultState.SuccessState
                    }
                }
    }

    internal class EmailVerificationStoreWrapper(
            component: EmailVerificationComponent
    ) : AuthEntryStore {

        private val store =
                component.storeFactory
                        .create<AuthEntryStore.Intent2, BaseViewModel<*, *, *, *>, EmailVerificationEffect, EmailVerificationResult, AuthEntryStore.State>(
                                name = "EmailVerificationStore",
                                autoInit = false,
                                initialState = AuthEntryStore.State.IdleState,
                                bootstrapper = BootstrapperImpl(),
                                executorFactory = { component.emailVerificationExecutor },
                                reducer = ReducerImpl
                        )

        override val state: AuthEntryStore.State
            get() = store.state

        override fun accept(message: AuthEntryStore.Intent2) {
            dispatchIntent(message)
        }

        private fun dispatchIntent(intent: AuthEntryStore.Intent2) {
            store.accept(intent)
        }

        override fun subscribeState(observer: EventObserver<AuthEntryStore.State>): Disposable {
            return store.subscribeState(observer)
        }

        override fun halt() {
            store.halt()
        }

        override fun subscribe(observer: EventObserver<*>): Disposable {
            return store.subscribe(observer)
        }

        override fun dispose() {
            store.dispose()
        }
    }
}
