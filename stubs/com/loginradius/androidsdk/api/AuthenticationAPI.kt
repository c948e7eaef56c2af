// Stands in for the LoginRadius Android SDK's authentication calls: no LoginRadius server is reachable, so no session
// exists and every call fails with a plain error.
package com.loginradius.androidsdk.api

import com.google.gson.JsonObject
import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.resource.QueryParams
import com.loginradius.androidsdk.response.CheckAvailability
import com.loginradius.androidsdk.response.LoginRadiusPostResponse
import com.loginradius.androidsdk.response.login.LoginData
import com.loginradius.androidsdk.response.userprofile.LoginRadiusUltimateUserProfile
import java.io.IOException

class AuthenticationAPI {
    fun readAllUserProfile(params: QueryParams, handler: AsyncHandler<LoginRadiusUltimateUserProfile>) = fail(handler)

    fun forgotPasswordByEmail(params: QueryParams, handler: AsyncHandler<LoginRadiusPostResponse>) = fail(handler)

    fun resetPasswordByResetToken(params: QueryParams, handler: AsyncHandler<LoginRadiusPostResponse>) = fail(handler)

    fun checkEmailAvailability(params: QueryParams, handler: AsyncHandler<CheckAvailability>) = fail(handler)

    fun checkUsernameAvailability(params: QueryParams, handler: AsyncHandler<CheckAvailability>) = fail(handler)

    fun resendEmailVerification(params: QueryParams, body: JsonObject, handler: AsyncHandler<LoginRadiusPostResponse>) =
        fail(handler)

    fun updateUsername(params: QueryParams, handler: AsyncHandler<LoginRadiusPostResponse>) = fail(handler)

    fun verifyEmail(params: QueryParams, handler: AsyncHandler<LoginData>) = fail(handler)

    fun register(params: QueryParams, sott: String, body: JsonObject, handler: AsyncHandler<LoginRadiusPostResponse>) =
        fail(handler)

    private fun fail(handler: AsyncHandler<*>) =
        handler.onFailure(IOException("The sign-in service is not available"), ERROR_CODE)

    private companion object {
        const val ERROR_CODE = "service_unavailable"
    }
}
