// Stands in for the LoginRadius Android SDK's profile returned by a login.
package com.loginradius.androidsdk.response.login

class Profile(
    val uid: String = "",
    val email: List<Email> = emptyList(),
    val httpsImageUrl: String? = null,
    val userName: String? = null,
    val identities: List<com.loginradius.androidsdk.response.userprofile.identity.Identity>? = null,
    val provider: String = "",
    val emailVerified: Boolean = false,
)

class Email(val type: String = "", val value: String = "")
