/*
 * Retrofit endpoints for an article's text-to-speech: check status, request metadata generation,
 * then fetch the metadata; every call sends the API key in the x-api-key header.
 */
package com.jaltevio.media.texttospeech

import com.jaltevio.domain.model.textToSpeech.TextToSpeechMetadata
import com.jaltevio.domain.model.textToSpeech.TextToSpeechStatus
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface TextToSpeechApi {
  @GET("article/{publication}/{articleId}/text-to-speech/status/v1?voiceId=Amy")
  suspend fun getStatus(
    @Path("publication") publication: String,
    @Path("articleId") articleId: String,
    @Header("x-api-key") apiKey: String,
  ): Response<TextToSpeechStatus>

  @POST("article/{publication}/{articleId}/text-to-speech/v1?voiceId=Amy")
  suspend fun generateMetadata(
    @Path("publication") publication: String,
    @Path("articleId") articleId: String,
    @Header("x-api-key") apiKey: String,
  ): Response<Unit>

  @GET
  suspend fun getMetadata(
    @Url urls: String,
    @Header("x-api-key") apiKey: String,
  ): TextToSpeechMetadata
}
