/*
 * Reads text-to-speech status by article id as a Result, and metadata by URL without a Result
 * wrapper.
 */
package app.repository

import com.jaltevio.domain.model.textToSpeech.TextToSpeechMetadata
import com.jaltevio.domain.model.textToSpeech.TextToSpeechStatus
import result.Result

interface TextToSpeechRepository {
    suspend fun fetchTextToSpeechStatus(articleId: String): Result<TextToSpeechStatus, Throwable>

    suspend fun fetchTextToSpeechMetadata(url: String): TextToSpeechMetadata
}
