package app.analytics3

/** The analytics of a page of teasers, from its start to its end. */
interface PageAnalytics {
    fun onStart()

    fun onDestroy()

    fun onArticleSaved()

    fun onArticleRemoved()

    fun onSavedArticleClicked()

    fun onCommentsClicked(articleAnalyticsData: ArticleAnalyticsData)

    fun interface TopicAnalyticsFactory {
        fun create(data: TopicAnalyticsData): PageAnalytics
    }
}
