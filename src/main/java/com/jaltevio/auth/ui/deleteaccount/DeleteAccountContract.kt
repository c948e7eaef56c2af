package com.jaltevio.auth.ui.deleteaccount

import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.UserInfo

internal interface DeleteAccountContract : Store<DeleteAccountIntent, DeleteAccountEffect, DeleteAccountState> {

    sealed class DeleteAccountState {
        class ErrorState(
            val userInfo: UserInfo? = null,
            val authException: AuthException
        ) : DeleteAccountState()

        object LoadingState : DeleteAccountState()
    }

    sealed class DeleteAccountIntent {
        object CancelClicked : DeleteAccountIntent()
        data class DeleteAccountClicked(val userInfo: UserInfo) : DeleteAccountIntent()
    }

    sealed class DeleteAccountEffect {
        data class Error(val userInfo: UserInfo, val authException: AuthException) : DeleteAccountEffect()
        data class AccountDeleted(val userInfo: UserInfo, val result:Boolean) : DeleteAccountEffect()
        object Closed : DeleteAccountEffect()
        object Dismissed : DeleteAccountEffect()
        data class Show(val userInfo: UserInfo) : DeleteAccountEffect()
    }

}
