/*
 * Holds the account screen state: the user, developer settings, app version, and subscription and
 * commenting flags. Only the app version has no default, and DevMode here means the nested class.
 */
package com.jaltevio.myaccount.ui.myaccount

import com.jaltevio.domain.model.auth.UserInfo

data class MyAccountUiState(
    val userState: UserInfo = UserInfo.empty(),
    val devMode: DevMode = DevMode(),
    val currentAppVersion: String,
    val isSubscribeEnabled: Boolean = false,
    val isSubscribed: Boolean = false,
    val isCommentingEnabled: Boolean = false
) {
    data class DevMode(
        val enabled: Boolean = false,
        val apiEndPoint: String = ""
    )
}
