/*
 * Declares the v2 user endpoints for logging in under a site and fetching a user by numeric id,
 * both as suspend Retrofit calls.
 */
package com.jaltevio.comments.data.remote

import com.jaltevio.comments.data.model.ViafouraUserLoginRequestBody
import com.jaltevio.comments.data.model.ViafouraUserLoginResponse
import com.jaltevio.comments.data.model.ViafouraUserResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ViafouraUsersApi {

    /**
     * The {siteId} segment is filled from the parameter named domain.
     */
    @POST("/v2/{siteId}/users/login/loginradius")
    suspend fun login(@Path("siteId") domain: String, @Body body: ViafouraUserLoginRequestBody): ViafouraUserLoginResponse

    /**
     * The Long id becomes its decimal text in the path, e.g. 42 gives /v2/s1/users/42.
     */
    @GET("/v2/{siteId}/users/{userId}")
    suspend fun getUser(@Path("siteId") siteId: String, @Path("userId") userId: Long):
            ViafouraUserResponse
}
