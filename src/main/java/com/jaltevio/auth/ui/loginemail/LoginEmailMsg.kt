/*
 * Messages from the executor to the reducer; each one maps to the LoginEmailState subclass of the
 * same name.
 */
package com.jaltevio.auth.ui.loginemail

import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.UserInfo

sealed class LoginEmailMsg {
    data class Logged(val userInfo: UserInfo) : LoginEmailMsg()
    data class Error(val authException: AuthException) : LoginEmailMsg()
    data class Show(val email: String, val showRedirect : Boolean) : LoginEmailMsg()
}
