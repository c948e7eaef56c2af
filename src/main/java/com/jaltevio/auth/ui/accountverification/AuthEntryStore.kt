/*
 * Declares an MVIKotlin store that accepts an email verification token and exposes loading, idle
 * or a success/failure result, emitting no labels.
 */
package com.jaltevio.auth.ui.accountverification

import com.jaltevio.domain.model.auth.AuthException
import com.arkivanov.mvikotlin.core.store.Store

interface AuthEntryStore : Store<AuthEntryStore.Intent2, AuthEntryStore.State, Nothing> {
    sealed class Intent2 {
        data class VerifyEmail(val token: String) : Intent2()
    }

    sealed class State {
        object LoadingState : State()
        object IdleState : State()

        /**
         * Groups both outcomes of a finished verification.
         */
        sealed class ResultState : State() {
            data class Failure(val authException: AuthException) : ResultState()
            object SuccessState : ResultState()
        }
    }
}
