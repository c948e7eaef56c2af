/*
 * Messages passed to the store reducer: idle, initialization with user info, and failure or
 * success outcomes that each carry the user info.
 */
package com.jaltevio.auth.ui.deleteaccount

import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.UserInfo

internal sealed class DeleteAccountMessage {
    object Idle : DeleteAccountMessage()
    data class Initialized(val userInfo: UserInfo) : DeleteAccountMessage()
    data class Error(val userInfo: UserInfo, val authException: AuthException) : DeleteAccountMessage()
    data class Success(val userInfo: UserInfo, val result: Boolean) : DeleteAccountMessage()
}
