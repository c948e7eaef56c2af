package com.jaltevio.auth.ui.accountverification

import com.jaltevio.domain.model.auth.AuthException
import na.MviContract

interface AuthEntryStore : MviContract<AuthEntryStore.Intent2, AuthEntryStore.State> {
    sealed class Intent2 {
        data class VerifyEmail(val token: String) : Intent2()
    }

    sealed class State {
        object LoadingState : State()
        object IdleState : State()

        sealed class ResultState : State() {
            data class Failure(val authException: AuthException) : ResultState()
            object SuccessState : ResultState()
        }
    }
}
