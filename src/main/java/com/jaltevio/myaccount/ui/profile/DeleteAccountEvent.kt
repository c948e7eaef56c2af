/*
 * Events the delete-account flow emits: the email-us button was clicked with its content, the flow
 * was dismissed, or the account was deleted.
 */
package com.jaltevio.myaccount.ui.profile

import com.jaltevio.domain.model.auth.UserInfo

sealed class DeleteAccountEvent {

    data class EmailUsButtonClicked(
        val emailContent: ProfileDefaults
    ) : DeleteAccountEvent()

    object Dismissed : DeleteAccountEvent()

    data class AccountDeleted(val userInfo: UserInfo) : DeleteAccountEvent()

}
