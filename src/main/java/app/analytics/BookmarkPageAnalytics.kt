/*
 * Reports a topic page's lifecycle and teaser taps, labelling each with a page type taken from the
 * topic data. Page view and close go straight to the analytics service. Bookmark actions go
 * through the bookmark tracker with the same label.
 */
package app.analytics

import analytics.service.AnalyticsService
import app.analytics3.ArticleAnalyticsData
import app.analytics3.BookmarkArticleAnalytics
import app.analytics3.PageAnalytics
import app.analytics3.TopicAnalyticsData

/** A page of teasers' analytics as events: the page viewed, and the bookmarks and comments tapped on it. */
class BookmarkPageAnalytics(
    private val analyticsService: AnalyticsService,
    private val bookmarkArticleAnalytics: BookmarkArticleAnalytics,
    private val topicAnalyticsData: TopicAnalyticsData,
) : PageAnalytics {

    /**
     * Computed on each read. Saved articles and the latest news section get fixed labels, and any
     * other type uses the topic's name, so a topic named Sport is labelled Sport.
     */
    private val pageScreenType: String
        get() = when (topicAnalyticsData.type) {
            TopicAnalyticsData.TopicAnalyticsType.SAVED_ARTICLES -> "Saved Articles"
            TopicAnalyticsData.TopicAnalyticsType.LATEST_NEWS_SECTION -> "My News Latest"
            else -> topicAnalyticsData.name
        }

    /**
     * onStart and onDestroy form a pair of page viewed and page closed events with the same label.
     */
    override fun onStart() {
        analyticsService.trackEvent("page viewed", mapOf("page/screen type" to pageScreenType))
    }

    override fun onDestroy() {
        analyticsService.trackEvent("page closed", mapOf("page/screen type" to pageScreenType))
    }

    override fun onArticleSaved() {
        bookmarkArticleAnalytics.trackBookmarked(pageScreenType)
    }

    override fun onArticleRemoved() {
        bookmarkArticleAnalytics.trackRemoved(pageScreenType)
    }

    override fun onSavedArticleClicked() {
        bookmarkArticleAnalytics.trackTapped(pageScreenType)
    }

    override fun onCommentsClicked(articleAnalyticsData: ArticleAnalyticsData) {
        analyticsService.trackEvent("comments tapped", mapOf("page/screen type" to pageScreenType))
    }
}
