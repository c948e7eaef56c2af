/*
 * Profile carried by sign-in events. empty() gives a blank uid and email, and the other fields
 * take their defaults: no providers, unverified, and Unregistered status.
 */
package com.jaltevio.domain.model.auth

import android.os.Parcelable
import auth.AccountStatus
import kotlinx.parcelize.Parcelize

/** The signed-in user's profile. */
@Parcelize
data class UserInfo(
    val uid: String,
    val email: String,
    val imageUrl: String = "",
    val nickName: String = "",
    val providers: Set<AccountType> = emptySet(),
    val isVerified: Boolean = false,
    val accountStatus: AccountStatus = AccountStatus.Unregistered,
) : Parcelable {
    companion object {
        fun empty() = UserInfo(uid = "", email = "")
    }
}
