/*
 * Builds the registration store; a wrapper class lets the generic MVIKotlin store satisfy
 * RegisterEmailContract by delegating every Store member to it. The store starts in Initializing,
 * has no bootstrapper, handles intents through the supplied LoginAccessor as its executor, and
 * turns each RegisterEmailMessage into a State through MessageReducer.
 */
package com.jaltevio.auth.ui.registeremail

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

private class RegisterEmailStore(
    store: Store<RegisterEmailContract.Intent2, RegisterEmailContract.State, RegisterEmailContract.Effect>
) :
        Store<RegisterEmailContract.Intent2, RegisterEmailContract.State, RegisterEmailContract.Effect>
    by store,
        RegisterEmailContract

class RegisterEmailStoreFactory(
        private val storeFactory: StoreFactory,
        val registerEmailExecutor: LoginAccessor
) {
    /**
     * The executor factory lambda hands back the injected LoginAccessor rather than building a new
     * executor.
     */
    fun createStore(): RegisterEmailContract =
            RegisterEmailStore(
                storeFactory.create(
                    name = "RegisterEmailStore",
                    initialState = RegisterEmailContract.State.Initializing,
                    bootstrapper = null,
                    executorFactory = { registerEmailExecutor },
                    reducer = MessageReducer
                )
            )

    /**
     * Ignores the current state: each message replaces it entirely, copying the message's payload
     * field by field. No message maps back to Initializing, so that state occurs only before the
     * first message.
     */
    private object MessageReducer : Reducer<RegisterEmailContract.State, RegisterEmailMessage> {
        override fun RegisterEmailContract.State.reduce(
                msg: RegisterEmailMessage
        ): RegisterEmailContract.State =
                when (msg) {
                    is RegisterEmailMessage.Show ->
                        RegisterEmailContract.State.Show(msg.registerFields,msg.values, msg.states, msg.buttonLabel)
                    is RegisterEmailMessage.Registered ->
                        RegisterEmailContract.State.Registered(msg.email)
                    is RegisterEmailMessage.Error ->
                        RegisterEmailContract.State.Error(msg.authException)
                }
    }
}
