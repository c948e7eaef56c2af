/*
 * Declares the events one opened article reports: opening, resuming, views, comments, saving,
 * placements, playback, scroll depth, speech requests and sharing. Its nested factory builds an
 * instance for an article's analytics data and the level of the page showing it.
 */
package app.analytics3

import app.navigation5.NavigationLevel

/** The analytics of one opened article. */
interface ArticleAnalytics {
    fun trackArticleOpened()

    fun trackArticleResumed()

    fun trackViewed()

    fun trackOpenComments()

    fun trackSavedArticleClicked()

    fun trackSavedArticleAdded()

    fun trackSavedArticleRemoved()

    fun trackWhatsAppPlacementClicked()

    fun trackWhatsAppPlacementDisplayed()

    fun trackNotificationsPlacementDisplayed()

    fun trackPlaybackStopped()

    fun trackScroll(scrollDepth: ScrollDepth)

    fun trackTextToSpeechRequested()

    fun trackShare()

    fun interface ArticleAnalyticsFactory {
        fun create(articleAnalyticsData: ArticleAnalyticsData, section: NavigationLevel): ArticleAnalytics
    }
}
