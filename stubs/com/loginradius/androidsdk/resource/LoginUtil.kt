// Stands in for the LoginRadius Android SDK's session store: the access token kept in the app's preferences.
package com.loginradius.androidsdk.resource

import android.content.Context

class LoginUtil(context: Context) {
    private val preferences = context.getSharedPreferences("lr_session", Context.MODE_PRIVATE)

    val accessToken: String?
        get() = preferences.getString(KEY_ACCESS_TOKEN, null)

    val isLogin: Boolean
        get() = !accessToken.isNullOrEmpty()

    fun setLogin(accessToken: String) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply()
    }

    fun logout(accessToken: String?, handler: LogoutHandler) {
        preferences.edit().remove(KEY_ACCESS_TOKEN).apply()
        handler.onLogout(true, accessToken, null)
    }

    fun interface LogoutHandler {
        fun onLogout(isLogout: Boolean, accessToken: String?, error: Throwable?)
    }

    private companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
    }
}
