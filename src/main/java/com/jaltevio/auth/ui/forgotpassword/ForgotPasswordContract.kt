/*
 * Defines the MVIKotlin store contract for the forgot password screen: two intents come in, a
 * single State goes out, and there are no labels because the label type is Nothing.
 */
package com.jaltevio.auth.ui.forgotpassword

import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.auth.AuthException

interface ForgotPasswordContract :
    Store<ForgotPasswordContract.Intent, ForgotPasswordContract.State, Nothing> {

    sealed class Intent {

        data class ResetPassword(val email: String) : Intent()
        data object MarkProcedureCompleted : Intent()
    }


    sealed class State {

        data object Empty : State()
        data object Loading : State()


        data class Error(val errorType: ErrorType) : State()

        /**
         * Generic carries the AuthException that failed the request, while Specific carries no
         * data.
         */
        sealed class ErrorType {
            data class Generic(val authException: AuthException) : ErrorType()
            data object Specific : ErrorType()
        }

        data object Success : State()
    }
}
