package app.media2

sealed class MediaId(
    private val type: MediaType2,
    private val mediaId: String
) {

    fun getMediaId(): String {
        return mediaId
    }

    data class Podcast(
        private val podcastId: String,
        private val episodeId: String
    ) : MediaId(MediaType2.Podcast, episodeId) {

        fun getEpisodeId(): String {
            return episodeId
        }

        fun getPodcastId(): String {
            return podcastId
        }
    }

    data class TextToSpeech(
        private val articleId: String,
        private val url: String,
        private val title: String,
        private val author: String?
    ) : MediaId(MediaType2.TextToSpeech, articleId) {

        fun getArticleId(): String {
            return articleId
        }

        fun getAuthor(): String? {
            return author
        }

        fun getTitle(): String {
            return title
        }

        fun getUrl(): String {
            return url
        }
    }

    enum class MediaType2 {
        Podcast,
        TextToSpeech
    }
}
