/*
 * Declares the store contract of the account-created screen. Two intents come in: a resend
 * carrying an e-mail, and a reset. One of three states goes out, along with labels for loading and
 * for restarting login.
 */
package com.jaltevio.auth.ui.accountcreated

import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.auth.AuthException

interface AccountCreatedStore : Store<AccountCreatedStore.Intent, AccountCreatedStore.State, AccountCreatedStore.Label> {
    sealed class Intent {
        data class ResendIntent(val email: String) : Intent()
        data object ResetStateIntent : Intent()
    }

    sealed class State {
        data object EmptyState : State()
        data object SuccessState : State()
        data class ErrorState(val exception: AuthException) : State()
    }

    sealed class Label {
        data object ShowLoadingLabel : Label()
        data object RestartLoginLabel : Label()
    }
}
