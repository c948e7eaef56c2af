// Stands in for the LoginRadius Android SDK's authentication calls: sends them, on a background thread, to the identity service at LoginRadiusSDK's domain (the sign-in stand-in on loopback) and answers the handler with its reply.
package com.loginradius.androidsdk.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.helper.LoginRadiusSDK
import com.loginradius.androidsdk.resource.QueryParams
import com.loginradius.androidsdk.response.CheckAvailability
import com.loginradius.androidsdk.response.LoginRadiusPostResponse
import com.loginradius.androidsdk.response.login.Email
import com.loginradius.androidsdk.response.login.LoginData
import com.loginradius.androidsdk.response.login.Profile
import com.loginradius.androidsdk.response.userprofile.LoginRadiusEmail
import com.loginradius.androidsdk.response.userprofile.LoginRadiusUltimateUserProfile
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

class AuthenticationAPI {
    fun login(context: Context, params: QueryParams, handler: AsyncHandler<LoginData>) =
        call("POST", "login", emptyMap(), body(params, "email", "password"), handler, ::loginData)

    fun readAllUserProfile(params: QueryParams, handler: AsyncHandler<LoginRadiusUltimateUserProfile>) =
        call("GET", "account", query(params, "access_token"), null, handler) { json ->
            val profile = profile(json)
            LoginRadiusUltimateUserProfile(
                profile.uid, profile.email.map { LoginRadiusEmail(it.type, it.value) }, profile.httpsImageUrl,
                profile.userName, profile.identities, profile.provider, profile.emailVerified,
            )
        }

    fun forgotPasswordByEmail(params: QueryParams, handler: AsyncHandler<LoginRadiusPostResponse>) =
        call("POST", "password", emptyMap(), body(params, "email"), handler, ::posted)

    fun resetPasswordByResetToken(params: QueryParams, handler: AsyncHandler<LoginRadiusPostResponse>) =
        call("PUT", "password/reset", emptyMap(), body(params, "resettoken", "password"), handler, ::posted)

    fun checkEmailAvailability(params: QueryParams, handler: AsyncHandler<CheckAvailability>) =
        call("GET", "email", query(params, "email"), null, handler) { CheckAvailability(it.get("IsExist").asBoolean) }

    fun checkUsernameAvailability(params: QueryParams, handler: AsyncHandler<CheckAvailability>) =
        call("GET", "username", query(params, "username"), null, handler) { CheckAvailability(it.get("IsExist").asBoolean) }

    fun resendEmailVerification(params: QueryParams, body: JsonObject, handler: AsyncHandler<LoginRadiusPostResponse>) =
        call("PUT", "register", emptyMap(), body, handler, ::posted)

    fun updateUsername(params: QueryParams, handler: AsyncHandler<LoginRadiusPostResponse>) =
        call("PUT", "username", query(params, "access_token"), body(params, "username"), handler, ::posted)

    fun verifyEmail(params: QueryParams, handler: AsyncHandler<LoginData>) =
        call("GET", "email", mapOf("verificationtoken" to params["vtoken"]), null, handler) { loginData(it.getAsJsonObject("Data")) }

    fun register(params: QueryParams, sott: String, body: JsonObject, handler: AsyncHandler<LoginRadiusPostResponse>) =
        call("POST", "register", mapOf("sott" to sott, "verificationurl" to LoginRadiusSDK.verificationUrl), body, handler, ::posted)

    private fun query(params: QueryParams, vararg names: String) = names.associateWith { params[it] }

    private fun body(params: QueryParams, vararg names: String) = JsonObject().apply { names.forEach { addProperty(it, params[it]) } }

    private fun <T> call(
        method: String, path: String, query: Map<String, String?>, body: JsonObject?, handler: AsyncHandler<T>, read: (JsonObject) -> T,
    ) {
        executor.execute {
            val answer = try {
                val parameters = (query + ("apikey" to LoginRadiusSDK.apiKey)).filterValues { it != null }
                    .map { (name, value) -> "$name=${URLEncoder.encode(value, "UTF-8")}" }.joinToString("&")
                val domain = LoginRadiusSDK.domain ?: throw IOException("The sign-in service's address is not set")
                val connection = URL("${domain}identity/v2/auth/$path?$parameters").openConnection() as HttpURLConnection
                connection.requestMethod = method
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
                }
                val status = connection.responseCode
                val text = (if (status < 400) connection.inputStream else connection.errorStream).use { it.readBytes().decodeToString() }
                if (status < 400) Result.success(read(JsonParser.parseString(text).asJsonObject)) else Result.failure(Throwable(text))
            } catch (e: IOException) {
                Result.failure(e)
            }
            answer.fold(handler::onSuccess) { error ->
                val code = if (error is IOException) "lr_API_NOT_REACHABLE" else "lr_SERVER"
                handler.onFailure(error, code)
            }
        }
    }

    private fun posted(json: JsonObject) = LoginRadiusPostResponse(json.get("IsPosted")?.asBoolean ?: false)

    private fun loginData(json: JsonObject) =
        LoginData(json.get("access_token").asString, json.get("refresh_token").asString, profile(json.getAsJsonObject("Profile")))

    private fun profile(json: JsonObject) = Profile(
        uid = json.get("Uid").asString,
        email = json.getAsJsonArray("Email").map { it.asJsonObject }.map { Email(it.get("Type").asString, it.get("Value").asString) },
        userName = json.get("UserName")?.takeIf { !it.isJsonNull }?.asString,
        provider = json.get("Provider")?.asString.orEmpty(),
        emailVerified = json.get("EmailVerified")?.asBoolean ?: false,
    )

    private companion object {
        val executor = Executors.newCachedThreadPool { Thread(it, "loginradius").apply { isDaemon = true } }
    }
}
