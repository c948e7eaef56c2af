/*
 * Builds the delete-account MVIKotlin store by wrapping a store from the injected factory in an
 * anonymous object that satisfies DeleteAccountContract through delegation. A bootstrapper
 * dispatches an initial action at startup, the injected executor handles work, and a reducer that
 * ignores the current state turns each message into the next state value.
 */
package com.jaltevio.auth.ui.deleteaccount

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountEffect
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountIntent
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountState

/**
 * Creates the [DeleteAccountStore].
 */
internal class DeleteAccountStoreFactory(
    private val storeFactory: StoreFactory,
    val deleteExecutor: DeleteAccountExecutor,
) {

    /**
     * Each call creates a new store, but executorFactory returns the same injected executor
     * instance every time, so all stores from this factory share it.
     */
    fun createStore(): DeleteAccountContract =
        object : DeleteAccountContract,
            Store<DeleteAccountIntent, DeleteAccountEffect, DeleteAccountState> by storeFactory.create(
                name = "DeleteAccountStore",
                initialState = DeleteAccountEffect.Closed,
                bootstrapper = InitializeAction(),
                executorFactory = { deleteExecutor },
                reducer = DeleteReducer,
            ) {}

    private class InitializeAction : CoroutineBootstrapper<DeleteAccountUiState>() {
        override fun invoke() {
            dispatch(DeleteAccountUiState.Initial)
        }
    }

    private object DeleteReducer : Reducer<DeleteAccountEffect, DeleteAccountMessage> {
        /**
         * The result depends only on msg and the receiver is never read; for example, an Error
         * message yields ErrorShown with its user info and exception whatever the prior state was.
         */
        override fun DeleteAccountEffect.reduce(msg: DeleteAccountMessage): DeleteAccountEffect =
            when (msg) {
                is DeleteAccountMessage.Initialized -> DeleteAccountEffect.ShowUserInfo(userInfo = msg.userInfo)
                DeleteAccountMessage.Idle -> DeleteAccountEffect.Dismissed
                is DeleteAccountMessage.Error -> DeleteAccountEffect.ErrorShown(
                    userInfo = msg.userInfo,
                    authException = msg.authException
                )
                is DeleteAccountMessage.Success -> DeleteAccountEffect.AccountDeleted(
                    userInfo = msg.userInfo,
                    result = msg.result
                )
            }
    }
}
