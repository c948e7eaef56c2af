/*
 * Adds video start, pause, completion and nullable article data callbacks to the lifecycle
 * callbacks.
 */
package app.analytics3

interface VideoAnalyticsTracker : LifecycleListener {
    fun onVideoStarted()

    fun onVideoPaused()

    fun onVideoCompleted()

    fun onArticleAnalytics(articleAnalyticsData: ArticleAnalyticsData?)
}
