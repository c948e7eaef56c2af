/*
 * Events the e-mail login view sends to its store: a sign-in attempt carrying the typed
 * credentials, the origin and the login service to use, or a set of login parameters.
 */
package com.jaltevio.auth.ui.loginemail

import auth2.LoginService
import com.jaltevio.domain.model.auth.LoginParams
import com.jaltevio.domain.model.auth.SsoEventOrigin

sealed class LoginEmailEvent {
    data class LoginClickedEvent(
        val email: String,
        val password: String,
        val ssoEventOrigin: SsoEventOrigin,
        val loginActivityRepository: LoginService,
    ) : LoginEmailEvent()

    data class LoginParamsEvent(val loginParams: LoginParams) : LoginEmailEvent()
}
