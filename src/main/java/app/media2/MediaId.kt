/*
 * Identifies playable media as a podcast episode or a text-to-speech article; each subclass passes
 * its type and reuses one of its own fields as mediaId.
 */
package app.media2

sealed class MediaId(
    private val type: MediaType2,
    val mediaId: String
) {

    data class PodcastMediaId(
        val podcastId: String,
        val episodeId: String
    ) : MediaId(MediaType2.Podcast, episodeId)

    data class TextToSpeechMediaId(
        val articleId: String,
        val url: String,
        val title: String,
        val author: String?
    ) : MediaId(MediaType2.TextToSpeech, articleId)

    enum class MediaType2 {
        Podcast,
        TextToSpeech
    }
}
