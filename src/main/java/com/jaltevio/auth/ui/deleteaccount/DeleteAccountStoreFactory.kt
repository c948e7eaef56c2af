package com.jaltevio.auth.ui.deleteaccount

import na.c_2
import na.d_2
import na.g_2
import qa.f_2

/**
 * Creates the [DeleteAccountStore].
 */
internal class DeleteAccountStoreFactory(
    private val storeFactory: g_2,
    val deleteExecutor: DeleteAccountExecutor,
) {

    fun createStore(): DeleteAccountStore =
        object : DeleteAccountStore,
            d_2<DeleteAccountStore.Intent, DeleteAccountStore.State, DeleteAccountStore.Label> by storeFactory.a(
                name = "DeleteAccountStore",
                initialState = DeleteAccountStore.State.Closed,
                bootstrapper = InitializeAction(),
                executorFactory = { deleteExecutor },
                reducer = DeleteReducer,
            ) {}

    private class InitializeAction : f_2<DeleteAccountUiState>() {
        override fun invoke() {
            b(DeleteAccountUiState.Initial)
        }
    }

    private object DeleteReducer : c_2<DeleteAccountStore.State, DeleteAccountMessage> {
        override fun DeleteAccountStore.State.a(msg: DeleteAccountMessage): DeleteAccountStore.State =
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
