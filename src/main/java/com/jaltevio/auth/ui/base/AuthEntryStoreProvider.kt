/*
 * Builds the MVIKotlin store behind the auth contract. The store is made by the injected
 * StoreFactory with State.Initial as its first state. The provider's executor turns actions into
 * AuthEntryState messages, and a private reducer maps each message to a contract State.
 * createStore returns a wrapper that implements the contract by handing every Store call to that
 * store.
 */
package com.jaltevio.auth.ui.base

import com.jaltevio.auth.ui.base.AuthEntryStore as EmailAuthContract
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class AuthEntryStoreProvider(
    private val storeFactory: StoreFactory,
    val authEntryExecutor: AuthEntryExecutor
) {

    private object AuthEntryReducer : Reducer<EmailAuthContract.State, AuthEntryState> {

        /**
         * The current state is ignored, so each message replaces the state outright. For example,
         * SocialNetworks with a list becomes Show with that same list, whatever the state was
         * before.
         */
        override fun EmailAuthContract.State.reduce(msg: AuthEntryState): EmailAuthContract.State =
            when (msg) {
                is AuthEntryState.Error ->
                    EmailAuthContract.State.Error(
                        authException = msg.authException,
                        shouldHideSocial = msg.shouldHideSocial
                    )
                is AuthEntryState.Logged ->
                    EmailAuthContract.State.Logged(
                        userInfo = msg.userInfo,
                        shouldPopBackstack = msg.shouldPopBackstack
                    )
                is AuthEntryState.SocialNetworks -> EmailAuthContract.State.Show(msg.socialNetworks)
            }
    }

    fun createStore(): EmailAuthContract {
        return AuthEntryStoreWrapper(this)
    }

    /**
     * The delegate store is created once, when the wrapper is built. Its executorFactory returns
     * the provider's single executor instance each time it is called.
     */
    class AuthEntryStoreWrapper(
        provider: AuthEntryStoreProvider
    ) :
        EmailAuthContract,
            Store<EmailAuthContract.Action, EmailAuthContract.State, EmailAuthContract.Event> by provider.storeFactory.create(
        name = "AuthEntryStoreFactory",
        initialState = EmailAuthContract.State.Initial,
        executorFactory = { provider.authEntryExecutor },
        reducer = AuthEntryReducer
    )
}
