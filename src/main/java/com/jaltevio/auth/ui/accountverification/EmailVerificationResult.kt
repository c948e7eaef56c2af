/*
 * Sealed outcomes of email verification: a loading state, or an error subtype.
 */
package com.jaltevio.auth.ui.accountverification

import com.jaltevio.domain.model.auth.AuthException

sealed class EmailVerificationResult {

    object Loading : EmailVerificationResult()

    sealed class Error : EmailVerificationResult() {

        data class Failure(val authException: AuthException) : Error()

        /**
         * Cancellation carries no exception, unlike Failure.
         */
        object Cancelled : Error()
    }
}
