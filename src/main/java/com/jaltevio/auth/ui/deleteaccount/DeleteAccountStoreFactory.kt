package com.jaltevio.auth.ui.deleteaccount

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

/**
 * Creates the [DeleteAccountStore].
 */
internal class DeleteAccountStoreFactory(
    private val storeFactory: StoreFactory,
    val deleteExecutor: DeleteAccountExecutor,
) {

    fun createStore(): DeleteAccountStore =
        object : DeleteAccountStore,
            Store<DeleteAccountStore.Intent, DeleteAccountStore.State, DeleteAccountStore.Label> by storeFactory.create(
                name = "DeleteAccountStore",
                initialState = DeleteAccountStore.State.Closed,
                bootstrapper = InitializeAction(),
                executorFactory = { deleteExecutor },
                reducer = DeleteReducer,
            ) {}

    private class InitializeAction : CoroutineBootstrapper<DeleteAccountUiState>() {
        override fun invoke() {
            dispatch(DeleteAccountUiState.Initial)
        }
    }

    private object DeleteReducer : Reducer<DeleteAccountStore.State, DeleteAccountMessage> {
        override fun DeleteAccountStore.State.reduce(msg: DeleteAccountMessage): DeleteAccountStore.State =
            when (msg) {
                is DeleteAccountMessage.Initialized -> DeleteAccountStore.State.ShowUserInfo(userInfo = msg.userInfo)
                DeleteAccountMessage.Idle -> DeleteAccountStore.State.Dismissed
                is DeleteAccountMessage.Error -> DeleteAccountStore.State.ErrorShown(
                    userInfo = msg.userInfo,
                    authException = msg.authException
                )
                is DeleteAccountMessage.Success -> DeleteAccountStore.State.AccountDeleted(
                    userInfo = msg.userInfo,
                    result = msg.result
                )
            }
    }
}
