/*
 * Declares Retrofit suspend calls that each take their full address from @Url. The three POST
 * calls that carry a ProxyNewsApiBody also send an optional x-api-key header, and the other calls
 * pass the key as a query parameter.
 */
package com.jaltevio.auth.data.api

import token.SottResponse
import app.account2.DeleteAccountResponse
import token.TokenResponse

import com.loginradius.androidsdk.response.config.ConfigResponse
import com.jaltevio.auth.model.ConsentFormsResponse
import com.jaltevio.auth.model.ProxyNewsApiBody

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LoginRadiusApi {

    /**
     * The query name is lower-case apikey, unlike apiKey in the consent calls.
     */
    @GET
    suspend fun socialProviders(
        @Url url: String,
        @Query("apikey") apikey: String
    ): ConfigResponse

    /**
     * Because the result is wrapped in Response, a non-2xx reply is returned for the caller to
     * inspect instead of being thrown.
     */
    @POST
    suspend fun refreshAccessToken(
        @Url url: String,
        @Body body: ProxyNewsApiBody,
        @Header ("x-api-key") newsApiKey: String?
    ): Response<TokenResponse>

    /**
     * With a plain body type, a non-2xx reply makes this call throw HttpException.
     */
    @POST
    suspend fun generateSott(
        @Url url: String,
        @Body body: ProxyNewsApiBody,
        @Header ("x-api-key") newsApiKey: String?
    ): SottResponse

    @POST
    suspend fun deleteAccount(
        @Url url: String,
        @Body body: ProxyNewsApiBody,
        @Header ("x-api-key") newsApiKey: String?
    ): Response<DeleteAccountResponse>

    @GET
    suspend fun activeConsents(
        @Url url: String,
        @Query("apiKey") apiKey: String
    ): List<ConsentFormsResponse>

    /**
     * Returns the raw ResponseBody without parsing it.
     */
    @POST
    suspend fun acceptConsents(
        @Url url: String,
        @Query("apiKey") apiKey: String,
        @Query("access_token") accessToken: String,
        @Body jsonBody: RequestBody
    ): Response<ResponseBody>
}
