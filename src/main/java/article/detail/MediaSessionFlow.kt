/*
 * Filters a playback-state flow down to updates whose playable item is a text-to-speech media id;
 * each collect subscribes upstream through a filter that forwards matching states unchanged.
 */
package article.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.media2.MediaId
import playback.PlaybackState

class MediaSessionFlow(private val upstream: Flow<PlaybackState>) : Flow<PlaybackState> {
    override suspend fun collect(collector: FlowCollector<PlaybackState>) {
        upstream.collect(MediaSessionFilter(collector))
    }

    class MediaSessionFilter(
        private val downstream: FlowCollector<PlaybackState>
    ) : FlowCollector<PlaybackState> {
        override suspend fun emit(value: PlaybackState) {
            // A null playable item fails the type check and is dropped, as is any other kind of
            // media id.
            when (value.playableItem) {
                is MediaId.TextToSpeechMediaId -> {
                    downstream.emit(value)
                }

                else -> Unit
            }
        }
    }
}
