/*
 * Builds the forgot password store by passing the executor and a reducer to the injected MVIKotlin
 * StoreFactory, starting from State.Empty with no bootstrapper. The returned object implements
 * ForgotPasswordContract by delegating every Store call to the created store.
 */
package com.jaltevio.auth.ui.forgotpassword

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.jaltevio.auth.ui.forgotpassword.ForgotPasswordContract.Intent
import com.jaltevio.auth.ui.forgotpassword.ForgotPasswordContract.State

class ForgotPasswordStoreFactory(
    private val storeFactory: StoreFactory,
    val forgotPasswordExecutor: ForgotPasswordExecutor
) {

    fun createStore(): ForgotPasswordContract =
        object : ForgotPasswordContract, Store<Intent, State, Nothing> by storeFactory.create(
            name = "ForgotPasswordStore",
            initialState = State.Empty,
            bootstrapper = null,
            executorFactory = { forgotPasswordExecutor },
            reducer = StoreReducer
        ) {}


    private object StoreReducer :
        Reducer<State, ForgotPasswordResult> {

        /**
         * The new state depends only on the message and never on the current state. For example,
         * Cancelled always yields Error(Specific).
         */
        override fun State.reduce(msg: ForgotPasswordResult): State =
            when (msg) {
                ForgotPasswordResult.Idle -> State.Empty
                ForgotPasswordResult.Success -> State.Success
                ForgotPasswordResult.Loading -> State.Loading
                is ForgotPasswordResult.GenericError -> State.Error(State.ErrorType.Generic(msg.error))
                ForgotPasswordResult.Cancelled -> State.Error(State.ErrorType.Specific)
            }
    }

}
