/*
 * Two view states: nothing loaded yet, or a loaded user's info.
 */
package com.jaltevio.myaccount.ui.profile

import com.jaltevio.domain.model.auth.UserInfo

sealed class ProfileViewState {
    object Empty : ProfileViewState()
    data class Initialized(val userInfo: UserInfo) : ProfileViewState()
}
