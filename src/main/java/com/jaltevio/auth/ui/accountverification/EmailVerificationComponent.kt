/*
 * Builds an MVIKotlin store for email verification and exposes it only through the AuthEntryStore
 * interface. createStore returns a wrapper whose store is created with autoInit off, so nothing
 * runs until the caller calls init(). On init the bootstrapper sends the Started action; the
 * executor turns that action into a Loading result. VerifyEmail intents arrive through accept and
 * go to the executor, and ReducerImpl maps each result to a fixed State.
 */
package com.jaltevio.auth.ui.accountverification

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer

class EmailVerificationComponent(
        private val storeFactory: StoreFactory,
        val emailVerificationExecutor: EmailVerificationExecutor
) {
    /**
     * Each call builds a new wrapper and so a new store, but every store from one component gets
     * the same executor instance.
     */
    fun createStore(): AuthEntryStore {
        return EmailVerificationStoreWrapper(this)
    }

    /**
     * Runs once when the store is initialised and sends a single Started action.
     */
    private class BootstrapperImpl : CoroutineBootstrapper<EmailVerificationEffect>() {
        override fun invoke() {
            dispatch(EmailVerificationEffect.Started)
        }
    }

    /**
     * The previous state is ignored: each result maps to one fixed State, so the last result
     * dispatched decides the state.
     */
    private object ReducerImpl : Reducer<AuthEntryStore.State, EmailVerificationResult> {
        override fun AuthEntryStore.State.reduce(msg: EmailVerificationResult): AuthEntryStore.State =
                when (msg) {
                    EmailVerificationResult.Loading -> AuthEntryStore.State.LoadingState
                    is EmailVerificationResult.Error.Failure -> {
                        AuthEntryStore.State.ResultState.Failure(msg.authException)
                    }
                    // A Cancelled result is what the executor sends when verification succeeds, so
                    // it ends in SuccessState.
                    EmailVerificationResult.Error.Cancelled -> {
                        AuthEntryStore.State.ResultState.SuccessState
                    }
                }
    }

    internal class EmailVerificationStoreWrapper(
            component: EmailVerificationComponent
    ) : AuthEntryStore {

        /**
         * With autoInit false the state stays IdleState and the bootstrapper does not run until
         * init() is called.
         */
        private val store =
                component.storeFactory
                        .create<AuthEntryStore.Intent2, EmailVerificationEffect, EmailVerificationResult, AuthEntryStore.State, Nothing>(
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

        override fun states(observer: Observer<AuthEntryStore.State>): Disposable {
            return store.states(observer)
        }

        override fun init() {
            store.init()
        }

        override fun labels(observer: Observer<Nothing>): Disposable {
            return store.labels(observer)
        }

        /**
         * Disposing the store also disposes its executor, which cancels a verification still in
         * flight.
         */
        override fun dispose() {
            store.dispose()
        }
    }
}
