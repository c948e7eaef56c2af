package com.jaltevio.data.news.remote

import com.jaltevio.data.news.remote.model.AppConfigResponseDto
import com.jaltevio.data.news.remote.model.PodcastResponseDto
import com.jaltevio.data.news.remote.model.PuzzleResponseDto
import com.jaltevio.data.news.remote.model.TopicConfigResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface NewsApi {
    @GET
    suspend fun getAppConfig(@Url url: String): AppConfigResponseDto

    @GET
    suspend fun getTopicConfig(@Url url: String): TopicConfigResponseDto

    @GET
    suspend fun getPuzzles(@Url url: String): Response<PuzzleResponseDto>

    @GET("podcasts/{country}")
    suspend fun getPodcast(@Path("country") country: String): Response<PodcastResponseDto>
}
