/*
 * Callback contract reporting an authentication outcome: a successful sign-in with its user and
 * event origin, or a failure.
 */
package auth.callbacks

import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo

interface AuthListener {

    fun onSignedIn(userInfo: UserInfo, ssoEventOrigin: SsoEventOrigin)

    fun onAuthError(authException: AuthException)
}
