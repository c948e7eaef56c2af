/*
 * Defines the MVIKotlin store contract for the email login screen. The screen sends intents in,
 * renders the states, and handles the labels as one-off events kept outside the state.
 * Implementations come from LoginEmailStoreFactory, whose reducer maps executor messages onto
 * these states.
 */
package com.jaltevio.auth.ui.loginemail

import app.account2.ErrorMessage
import auth2.LoginService
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.LoginParams
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import com.arkivanov.mvikotlin.core.store.Store

interface LoginEmailComponent : Store<LoginEmailComponent.LoginEmailIntent, LoginEmailComponent.LoginEmailState, LoginEmailComponent.LoginEmailLabel> {
    sealed class LoginEmailIntent {
        /**
         * Each click carries the raw credentials and the LoginService to use, so the service
         * travels with the intent.
         */
        data class LoginClicked(val email: String,
                                val password: String,
                                val ssoEventOrigin: SsoEventOrigin,
                                val loginActivityRepository: LoginService) : LoginEmailIntent()
        data class SetupLoginParameters(val loginParams: LoginParams) : LoginEmailIntent()
    }

    /**
     * Init is only the starting state, seeded with the navigation email, which may be null; the
     * reducer produces only the other three.
     */
    sealed class LoginEmailState {
        data class Init(val email: String?): LoginEmailState()
        data class Error(val authException: AuthException): LoginEmailState()
        data class Logged(val userInfo: UserInfo) : LoginEmailState()
        data class Show(val email: String, val shouldShowRedirect : Boolean): LoginEmailState()
    }

    sealed class LoginEmailLabel {
        data object ShowLoading : LoginEmailLabel()
        data class FieldValidationError(val errors : List<Pair<String, ErrorMessage>>) : LoginEmailLabel()
    }
}
