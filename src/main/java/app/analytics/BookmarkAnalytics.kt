/*
 * Sends bookmark events for an article, each tagged with the page or screen type the caller passes
 * in. It has no consent check of its own, so gating is left to callers, as HomeAnalytics does
 * before each call.
 */
package app.analytics

import app.analytics3.BookmarkArticleAnalytics
import analytics.service.AnalyticsService

class BookmarkAnalytics(private val analyticsService: AnalyticsService) : BookmarkArticleAnalytics {
    override fun trackRemoved(pageScreenType: String) {
        analyticsService.trackEvent(
            "article removed from bookmarks",
            mapOf(
                "page/screen type" to pageScreenType
            )
        )
    }

    override fun trackBookmarked(pageScreenType: String) {
        analyticsService.trackEvent(
            "article bookmarked",
            mapOf(
                "page/screen type" to pageScreenType
            )
        )
    }

    override fun trackTapped(pageScreenType: String) {
        analyticsService.trackEvent(
            "article bookmark tapped",
            mapOf(
                "page/screen type" to pageScreenType
            )
        )
    }
}
