/*
 * Declares the store contract for setting a new password: a reset intent carries the token, both
 * password entries and the two error texts to use when validation fails, while the model moves
 * from Idle through Submitting to a Success or Failure outcome.
 */
package com.jaltevio.auth.ui.updatepassword

import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.auth.AuthException

interface UpdatePasswordContract :
    Store<UpdatePasswordContract.UpdatePasswordIntent, UpdatePasswordContract.UpdatePasswordModel, UpdatePasswordContract.UpdatePasswordSideEffect> {
    sealed class UpdatePasswordIntent {
        data class ResetPassword(
            val token: String,
            val password: String,
            val confirmPassword: String,
            val notMatchingErrorText: String,
            val notEmptyErrorText: String
        ) : UpdatePasswordIntent()
    }

    sealed class UpdatePasswordModel {
        object Idle : UpdatePasswordModel()
        object Submitting : UpdatePasswordModel()
        sealed class Outcome : UpdatePasswordModel() {
            object Success : Outcome()
            /**
             * Holds the exception whose error code and labels describe why validation or the reset
             * call failed.
             */
            data class Failure(val authException: AuthException) : Outcome()
        }
    }

    sealed class UpdatePasswordSideEffect {
        object Reset : UpdatePasswordSideEffect()
    }
}
