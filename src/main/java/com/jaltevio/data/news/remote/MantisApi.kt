/*
 * Retrofit call that POSTs a Gson JSON body to a full URL with an x-api-key header. It returns the
 * raw Response, so the caller checks the status.
 */
package com.jaltevio.data.news.remote

import com.google.gson.JsonObject
import com.jaltevio.data.news.remote.model.MantisDataResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MantisApi {
    @POST
    suspend fun getMantisRequestData(
        @Url url: String,
        @Header("x-api-key") apiKey: String,
        @Body body: JsonObject,
    ): Response<MantisDataResponseDto>
}
