/*
 * Dialog actions: dismissing it, or requesting deletion for the given user info.
 */
package com.jaltevio.auth.ui.deleteaccount

import com.jaltevio.domain.model.auth.UserInfo

/**
 * The UI events.
 */
internal sealed class DeleteAccountUiEvent {
    object Dismiss : DeleteAccountUiEvent()
    data class DeleteAccount(val userInfo: UserInfo) : DeleteAccountUiEvent()
}
