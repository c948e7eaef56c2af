/*
 * Starts text-to-speech playback by forwarding the chosen provider, language and voice to the
 * executor, together with the current speech state.
 */
package article.detail

import com.jaltevio.domain.model.textToSpeech.TextToSpeechState
import com.jaltevio.domain.model.textToSpeech.TextToSpeechStatus
import kotlinx.coroutines.CoroutineScope

internal class TextToSpeechContinuation(
    private val executor: ArticleDetailExecutor,
    private val provider: String,
    private val language: String,
    private val voiceId: String,
    private val status: TextToSpeechStatus,
    private val textToSpeechState: TextToSpeechState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only status.info is passed on; nothing else from the status is read.
        executor.playTtsAudio(
            provider,
            language,
            voiceId,
            status.info,
            textToSpeechState
        )
    }
}
