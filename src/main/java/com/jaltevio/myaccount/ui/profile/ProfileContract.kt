/*
 * Declares the profile screen's store contract. Intents come in from the UI, and the state moves
 * between Idle, Loading and Show with the user's info. Labels carry one-off effects, such as an
 * email intent to launch or a user-fetching error code.
 */
package com.jaltevio.myaccount.ui.profile

import auth.AuthErrorCode
import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.auth.UserInfo

interface ProfileContract : Store<ProfileContract.Intent, ProfileContract.State, ProfileContract.Label> {

    sealed class State {
        object Idle : State()
        object Loading : State()
        data class Show(val userInfo: UserInfo) : State()
    }

    sealed class Intent {
        object Initialise : Intent()
        data class EmailUsButtonClicked(val emailContent: ProfileDefaults) : Intent()
        data class AccountDeleted(val userInfo: UserInfo) : Intent()
    }

    sealed class Label {
        object NoLabel : Label()
        data class SendEmail(val emailIntent: android.content.Intent) : Label()
        data class DisplayUserFetchingError(val authExceptionType: AuthErrorCode) : Label()
    }
}
