// Stands in for the LoginRadius Android SDK's query parameters of a call.
package com.loginradius.androidsdk.resource

class QueryParams {
    private val values = mutableMapOf<String, String?>()

    operator fun get(name: String): String? = values[name]

    fun setAccess_token(accessToken: String?) {
        values["access_token"] = accessToken
    }

    fun setEmail(email: String?) {
        values["email"] = email
    }

    fun setUsername(username: String?) {
        values["username"] = username
    }

    fun setPassword(password: String?) {
        values["password"] = password
    }

    fun setConfirmPassword(confirmPassword: String?) {
        values["confirmpassword"] = confirmPassword
    }

    fun setResetToken(resetToken: String?) {
        values["resettoken"] = resetToken
    }

    fun setVtoken(verificationToken: String?) {
        values["vtoken"] = verificationToken
    }
}
