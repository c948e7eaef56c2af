/*
 * Fetches text-to-speech status and metadata from an API on the I/O dispatcher. Each call passes
 * the publication name from the flavor config and an API key.
 */
package com.jaltevio.media.texttospeech

import app.repository.TextToSpeechRepository
import app.secrets.SecretKeys
import com.jaltevio.domain.model.textToSpeech.TextToSpeechMetadata
import com.jaltevio.domain.model.textToSpeech.TextToSpeechStatus
import config.FlavorConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import result.Result
import retrofit2.HttpException

class TextToSpeechRepositoryImpl(
    private val api: TextToSpeechApi,
    private val flavorConfig: FlavorConfig,
    private val ioDispatcher: CoroutineDispatcher,
) : TextToSpeechRepository {

    /**
     * A getter, so the key is read from SecretKeys on every call instead of being stored.
     */
    private val apiKey get() = SecretKeys.textToSpeechApiKey

    // Asks for the article's speech to be generated when the service has none yet.
    override suspend fun fetchTextToSpeechStatus(articleId: String): Result<TextToSpeechStatus, Throwable> =
        withContext(ioDispatcher) {
            Result.ofThrowable {
                var response = api.getStatus(flavorConfig.publicationName, articleId, apiKey)
                // There is a single retry: if the second status call also fails, its null body
                // leads to the HttpException below.
                if (!response.isSuccessful) {
                    api.generateMetadata(flavorConfig.publicationName, articleId, apiKey)
                    response = api.getStatus(flavorConfig.publicationName, articleId, apiKey)
                }
                // A successful response with a null body also throws.
                response.body() ?: throw HttpException(response)
            }
        }

    /**
     * Not wrapped in a Result, so exceptions from the API call reach the caller.
     */
    override suspend fun fetchTextToSpeechMetadata(url: String): TextToSpeechMetadata =
        withContext(ioDispatcher) { api.getMetadata(url, apiKey) }
}
