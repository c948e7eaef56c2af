/*
 * Declares the MVIKotlin store contract for the auth entry screen. Action fills the store's intent
 * slot, State is what the screen renders, and Event fills the label slot for one-off signals such
 * as navigation, email-check progress and email errors.
 */
package com.jaltevio.auth.ui.base

import auth.SocialNetwork
import app.account2.ErrorMessage
import auth2.LoginService
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import com.arkivanov.mvikotlin.core.store.Store

interface AuthEntryStore : Store<AuthEntryStore.Action, AuthEntryStore.State, AuthEntryStore.Event> {
    sealed class State {
        /**
         * userInfo is nullable, so Logged can be reached without user details.
         */
        data class Logged(val userInfo: UserInfo?, val shouldPopBackstack: Boolean) : State()
        /**
         * A null socialNetworks list is a separate value from an empty list.
         */
        data class Show(val socialNetworks: List<SocialNetwork>?) : State()
        data class Error(val authException: AuthException, val shouldHideSocial: Boolean) : State()
        data object Initial : State()
    }

    sealed class Event {
        /**
         * Both email-opening events default email to null, which matches the nullable email
         * parameter of actionRegisterEmail and actionLoginEmail.
         */
        data class OpenRegistration(val email: String? = null) : Event()
        data class OpenEmailLogin(val email: String? = null) : Event()
        data class EmailAvailabilityCheckProgressState(val inProgress: Boolean) : Event()
        data class InvalidEmailAddress(val errorMassage: ErrorMessage) : Event()
        data class EmailAvailabilityCheckFail(val authException: AuthException) : Event()
        data object OpenTerms : Event()
        data object OpenPrivacyPolicy : Event()
    }

    sealed class Action {
        data class CheckEmailAddress(val address: String) : Action()
        data class GoogleLogin(val loginActivityRepository: LoginService) : Action()
        data class ObserveSocialLogin(val ssoEventOrigin: SsoEventOrigin) : Action()
        data object OpenTerms : Action()
        data object OpenPrivacyPolicy : Action()
        data object OnEmailRegisterResult : Action()
    }
}
