package app.analytics3

/** Analytics of opening articles, galleries and puzzles, and of the errors met opening them. */
interface ArticleAnalyticsRepository {
    fun recordUnknownError(articleId: String, exception: Throwable?, code: Int?)
    fun recordOffline(articleId: String)
    fun recordInvalidUrl(articleId: String, url: String)
    suspend fun track(topicName: String, position: Int)
    suspend fun trackPuzzleOpened(articleTitle: String)
}
