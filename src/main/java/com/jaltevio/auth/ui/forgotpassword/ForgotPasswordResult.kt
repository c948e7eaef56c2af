/*
 * Possible outcomes of a password reset request: idle, loading, success, cancelled, or a generic
 * error carrying its AuthException.
 */
package com.jaltevio.auth.ui.forgotpassword

import com.jaltevio.domain.model.auth.AuthException

sealed class ForgotPasswordResult {
    object Success : ForgotPasswordResult()
    object Idle: ForgotPasswordResult()
    object Loading: ForgotPasswordResult()
    data class GenericError(val error : AuthException): ForgotPasswordResult()
    object Cancelled : ForgotPasswordResult()
}
