// Stands in for the LoginRadius Android SDK's full user profile.
package com.loginradius.androidsdk.response.userprofile

import com.loginradius.androidsdk.response.userprofile.identity.Identity

class LoginRadiusUltimateUserProfile(
    val uid: String = "",
    val Email: List<LoginRadiusEmail>? = null,
    val HttpsImageUrl: String? = null,
    val userName: String? = null,
    val identities: List<Identity>? = null,
    val Provider: String = "",
    val emailVerified: Boolean = false,
)

class LoginRadiusEmail(val Type: String? = null, val Value: String? = null)
