package com.jaltevio.auth.ui.registeremail

import na.c_2
import na.d_2
import na.g_2

private class RegisterEmailStore(
    store: d_2<RegisterEmailContract.Intent2, RegisterEmailContract.State, RegisterEmailContract.Effect>
) :
        d_2<RegisterEmailContract.Intent2, RegisterEmailContract.State, RegisterEmailContract.Effect>
    by store,
        RegisterEmailContract

class RegisterEmailStoreFactory(
        private val storeFactory: g_2,
        val registerEmailExecutor: LoginAccessor
) {
    fun createStore(): RegisterEmailContract =
            RegisterEmailStore(
                storeFactory.a(
                    name = "RegisterEmailStore",
                    initialState = RegisterEmailContract.State.Initializing,
                    bootstrapper = null,
                    executorFactory = { registerEmailExecutor },
                    reducer = MessageReducer
                )
            )

    private object MessageReducer : c_2<RegisterEmailContract.State, RegisterEmailMessage> {
        override fun RegisterEmailContract.State.a(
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
