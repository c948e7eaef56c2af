/*
 * User intents from the auth entry screen. AuthEntryViewModel maps each one onto a single store
 * action, so a new subclass needs a matching branch there.
 */
package com.jaltevio.auth.ui.base

import auth2.LoginService
import com.jaltevio.domain.model.auth.SsoEventOrigin

sealed class AuthEntryAction {
    data class SetupSocialLogin(val ssoEventOrigin: SsoEventOrigin) : AuthEntryAction()
    data object OpenPrivacyPolicy : AuthEntryAction()
    data object OpenTerms : AuthEntryAction()
    data class UserClickOnGoogleLogin(val loginActivityRepository: LoginService) : AuthEntryAction()
    data class CheckEmailAddress(val emailAddress:String):AuthEntryAction()
}
