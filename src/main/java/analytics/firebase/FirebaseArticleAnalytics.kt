/*
 * Records article errors, offline opens, invalid URLs, gallery photo views and puzzle opens as
 * named Firebase events.
 */
package analytics.firebase

import app.analytics3.ArticleAnalyticsRepository

class FirebaseArticleAnalytics(
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
) : ArticleAnalyticsRepository {

    override fun recordUnknownError(articleId: String, exception: Throwable?, code: Int?) {
        // The exception text and the code may each be null, and both keys are still sent in the
        // map.
        firebaseAnalyticsRepository.logEvent(
            "article_error",
            mapOf("article_id" to articleId, "error" to exception?.toString(), "code" to code),
        )
    }

    override fun recordOffline(articleId: String) {
        firebaseAnalyticsRepository.logEvent("article_offline", mapOf("article_id" to articleId))
    }

    override fun recordInvalidUrl(articleId: String, url: String) {
        firebaseAnalyticsRepository.logEvent("article_invalid_url", mapOf("article_id" to articleId, "url" to url))
    }

    /**
     * track and trackPuzzleOpened are suspend functions, but the logging inside them returns
     * without suspending.
     */
    override suspend fun track(topicName: String, position: Int) {
        firebaseAnalyticsRepository.logEvent("gallery_photo_viewed", mapOf("topic_name" to topicName, "position" to position))
    }

    override suspend fun trackPuzzleOpened(articleTitle: String) {
        firebaseAnalyticsRepository.logEvent("puzzle_opened", mapOf("title" to articleTitle))
    }
}
