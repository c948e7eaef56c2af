package com.jaltevio.domain.model.auth

import auth.AccountStatus

/** The signed-in user's profile. */
data class UserInfo(
    val uid: String,
    val email: String,
    val imageUrl: String = "",
    val nickName: String = "",
    val providers: Set<AccountType> = emptySet(),
    val isVerified: Boolean = false,
    val accountStatus: AccountStatus = AccountStatus.Unregistered,
) {
    companion object {
        fun empty() = UserInfo(uid = "", email = "")
    }
}
