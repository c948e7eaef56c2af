// Stands in for the LoginRadius Android SDK's session of a login: its tokens and the user's profile.
package com.loginradius.androidsdk.response.login

class LoginData(
    val accessToken: String = "",
    val refreshToken: String = "",
    val profile: Profile = Profile(),
)
