/*
 * Sealed UI state for account deletion; Initial is its only case.
 */
package com.jaltevio.auth.ui.deleteaccount

sealed class DeleteAccountUiState {
    object Initial : DeleteAccountUiState()
}
