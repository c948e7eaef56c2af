/*
 * Declares the intents, state and labels of the delete-account store. Going by MVIKotlin's
 * Store<Intent, State, Label> order, DeleteAccountEffect fills the store's state slot, which the
 * executor reads through getState. DeleteAccountState fills the label slot and carries one-off
 * loading and error notices.
 */
package com.jaltevio.auth.ui.deleteaccount

import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.UserInfo

internal interface DeleteAccountContract : Store<DeleteAccountContract.DeleteAccountIntent, DeleteAccountContract.DeleteAccountEffect, DeleteAccountContract.DeleteAccountState> {

    sealed class DeleteAccountState {
        /**
         * userInfo defaults to null, and the executor always builds ErrorState without it, so
         * consumers must cope with it being absent.
         */
        class ErrorState(
            val userInfo: UserInfo? = null,
            val authException: AuthException
        ) : DeleteAccountState()

        object LoadingState : DeleteAccountState()
    }

    sealed class DeleteAccountIntent {
        object CancelClicked : DeleteAccountIntent()
        /**
         * Carries the account to delete; the executor passes it on to the delete call and echoes
         * it back in its result message.
         */
        data class DeleteAccountClicked(val userInfo: UserInfo) : DeleteAccountIntent()
    }

    sealed class DeleteAccountEffect {
        data class ErrorShown(val userInfo: UserInfo, val authException: AuthException) : DeleteAccountEffect()
        data class AccountDeleted(val userInfo: UserInfo, val result:Boolean) : DeleteAccountEffect()
        object Closed : DeleteAccountEffect()
        object Dismissed : DeleteAccountEffect()
        data class ShowUserInfo(val userInfo: UserInfo) : DeleteAccountEffect()
    }

}
