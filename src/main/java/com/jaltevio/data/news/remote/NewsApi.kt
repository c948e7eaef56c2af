/*
 * Retrofit endpoints for the news backend. Every call takes its full address through @Url, so the
 * paths come from the caller rather than the base URL. Calls that return Response let the caller
 * inspect status codes, while the others throw on a non-2xx status.
 */
package com.jaltevio.data.news.remote

import com.jaltevio.data.news.remote.model.AppConfigResponseDto
import com.jaltevio.data.news.remote.model.HomeConfigResponseDto
import com.jaltevio.data.news.remote.model.ArticleResponseDto
import com.jaltevio.data.news.remote.model.LatestTopicResponseDto
import com.jaltevio.data.news.remote.model.PodcastResponseDto
import com.jaltevio.data.news.remote.model.PuzzleResponseDto
import com.jaltevio.data.news.remote.model.TopicConfigResponseDto
import com.jaltevio.data.news.remote.model.TopicResponseDto
import com.jaltevio.data.news.remote.model.WelveRixResponseDto
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface NewsApi {
    @GET
    suspend fun getAppConfig(@Url url: String): AppConfigResponseDto

    @GET
    suspend fun getTopicConfig(@Url url: String): TopicConfigResponseDto

    @GET
    suspend fun getHomeConfig(@Url url: String): HomeConfigResponseDto

    /**
     * Wrapped in Response, so an error status reaches the caller as a value instead of an
     * exception.
     */
    @GET
    suspend fun getPuzzles(@Url url: String): Response<PuzzleResponseDto>

    @GET
    suspend fun getArticle(@Url url: String): ArticleResponseDto

    // The podcasts' address is the config's feature URL (AppConfigSource.country holds it)
    @GET
    suspend fun getPodcast(@Url country: String): PodcastResponseDto

    /**
     * Sends the stored eTag as If-None-Match. An unchanged topic then comes back as a 304, which
     * is a non-successful Response with no body to parse.
     */
    @GET
    suspend fun getTopic(@Header("If-None-Match") eTag: String, @Url url: String): Response<TopicResponseDto>

    /**
     * The API key travels in the x-api-key header. The status is left for the caller to check.
     */
    @GET
    suspend fun getWelveRix(@Header("x-api-key") apiKey: String, @Url url: String): Response<WelveRixResponseDto>

    /**
     * POSTs a raw OkHttp RequestBody, so the caller builds both the payload and its media type.
     */
    @POST
    suspend fun getLatestNews(@Url url: String, @Body body: RequestBody): Response<LatestTopicResponseDto>
}
