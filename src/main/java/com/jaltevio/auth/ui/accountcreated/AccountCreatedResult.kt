/*
 * Messages the executor sends to the reducer, each mapped one-to-one onto a store state.
 */
package com.jaltevio.auth.ui.accountcreated

import com.jaltevio.domain.model.auth.AuthException

sealed class AccountCreatedResult {
    data object Empty : AccountCreatedResult()
    data object Success : AccountCreatedResult()
    data class Error(val exception: AuthException) : AccountCreatedResult()
}
