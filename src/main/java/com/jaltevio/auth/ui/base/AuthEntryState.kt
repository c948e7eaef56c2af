/*
 * Screen states the auth entry view can render: the available social networks, a finished login
 * with whether to pop the back stack, or an auth error with whether to hide social options.
 */
package com.jaltevio.auth.ui.base

import auth.SocialNetwork
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.UserInfo

sealed class AuthEntryState {
    data class SocialNetworks(
        val socialNetworks: List<SocialNetwork>?,
    ) : AuthEntryState()

    data class Logged(
        val userInfo: UserInfo?,
        val shouldPopBackstack: Boolean,
    ) : AuthEntryState()

    data class Error(
        val authException: AuthException,
        val shouldHideSocial: Boolean,
    ) : AuthEntryState()
}
