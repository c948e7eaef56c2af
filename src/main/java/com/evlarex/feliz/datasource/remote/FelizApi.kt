/*
 * Retrofit service with one suspend POST call that sends a recommendations request as a JSON body
 * and returns a nullable response.
 */
package com.evlarex.feliz.datasource.remote

import recommendations.RecommendedArticlesRequest
import recommendations.RecommendedArticlesResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FelizApi {
    @Headers(
        "authority: recommendations.example",
        "content-type: application/json",
    )
    /**
     * The leading slash resolves this path against the host root of the Retrofit base URL,
     * dropping any base path.
     */
    @POST("/example-apps/rootEvent")
    suspend fun getRecommendedArticles(@Body request: RecommendedArticlesRequest): RecommendedArticlesResponse?
}
