/*
 * Maps playback updates for one article to text-to-speech events posted through the executor. Only
 * updates whose playable item's media id equals this article's id are handled; Playing becomes a
 * Playing event, while Paused and Ended both become a Paused event.
 */
package article.detail

import analytics.AppEvent
import com.jaltevio.domain.model.textToSpeech.TextToSpeechState
import playback.PlaybackState
import playback.PlaybackState2

internal class MediaSessionCollector(
    private val articleId: String,
    private val executor: ArticleDetailExecutor
) : suspend (PlaybackState) -> Unit {
    override suspend fun invoke(update: PlaybackState) {
        // A null playable item yields a null id, which never equals the non-null article id, so
        // that update is skipped.
        if (update.playableItem?.mediaId == articleId) {
            when (update.playerState) {
                PlaybackState2.Playing -> {
                    executor.postTtsEvent(
                        AppEvent.TextToSpeechEvent(
                            articleId,
                            TextToSpeechState.Playing
                        )
                    )
                }

                // Ended is reported as Paused too; any other player state posts nothing.
                PlaybackState2.Paused, PlaybackState2.Ended -> {
                    executor.postTtsEvent(
                        AppEvent.TextToSpeechEvent(
                            articleId,
                            TextToSpeechState.Paused
                        )
                    )
                }

                else -> Unit
            }
        }
    }
}
