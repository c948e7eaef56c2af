/*
 * Lists the states of a password update: idle, submitting, or an outcome that either succeeds or
 * fails with an AuthException.
 */
package com.jaltevio.auth.ui.updatepassword

import com.jaltevio.domain.model.auth.AuthException

sealed class UpdatePasswordResult {

    object Idle : UpdatePasswordResult()

    object Submitting : UpdatePasswordResult()

    sealed class Outcome : UpdatePasswordResult() {
        object Success : Outcome()
        data class Failure(val authException: AuthException) : Outcome()
    }
}
