/*
 * Describes one proxy call as data: a path, a method name, two flags and optional params or a
 * token, sent as the POST body through LoginRadiusApi. The companion factories fix these values
 * per endpoint and set both flags true in every case. Only the refresh body carries params, and
 * only the delete body carries a token.
 */
package com.jaltevio.auth.model

import android.net.Uri

import androidx.annotation.Keep

import com.google.gson.JsonObject

@Keep
data class ProxyNewsApiBody(
    val apiPath: String,
    val apiMethod: String,
    val withKey: Boolean,
    val withSecret: Boolean,
    val params: JsonObject? = null,
    val accessToken: String? = null
) {
    // Builds the proxy URL and request bodies for the account endpoints.
    companion object {

        fun getBaseUrl(): String {
            val baseUrl = Uri.parse("https://proxy.example/loginradius/proxy/v2")
            // Parsing the fixed address and rebuilding it through Uri returns it as a string with
            // nothing added.
            return baseUrl.buildUpon().toString()
        }

        fun createRefreshTokenBody(refreshToken: String): ProxyNewsApiBody {
            val refreshTokenParams = JsonObject().also {
                it.addProperty("refresh_token", refreshToken)
            }
            // apiMethod is only a field in the body, and the outer request still goes out as a
            // POST.
            val apiMethod = "GET"
            val apiPath = "/identity/v2/manage/account/access_token/refresh"
            val bodyWithKey = true
            val bodyWithSecret = true
            return ProxyNewsApiBody(
                apiPath,
                apiMethod,
                bodyWithKey,
                bodyWithSecret,
                refreshTokenParams
            )
        }

        fun createSottBody(): ProxyNewsApiBody {
            val apiMethod = "GET"
            val apiPath = "/identity/v2/manage/account/sott"
            val bodyWithKey = true
            val bodyWithSecret = true
            return ProxyNewsApiBody(
                apiPath,
                apiMethod,
                bodyWithKey,
                bodyWithSecret
            )
        }

        fun createDeleteAccountBody(accountId: String, accessToken: String): ProxyNewsApiBody {
            val apiMethod = "DELETE"
            // accountId goes into the path as given, so createDeleteAccountBody("42", token) gives
            // /identity/v2/manage/account/42 with params left null.
            val apiPath = "/identity/v2/manage/account/$accountId"
            val bodyWithKey = true
            val bodyWithSecret = true
            return ProxyNewsApiBody(
                apiPath,
                apiMethod,
                bodyWithKey,
                bodyWithSecret,
                accessToken = accessToken
            )
        }
    }
}
