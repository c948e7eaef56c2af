package com.jaltevio.savedarticles.ui

import app.analytics3.ArticleAnalyticsData
import app.analytics3.PageAnalytics
import app.analytics3.TopicAnalyticsData

/**
 * The analytics tracker created for Saved articles screen.
 */
internal class SavedArticlesAnalyticsTracker(
    private val factory: PageAnalytics.TopicAnalyticsFactory,
) : PageAnalytics {

    private val tracker: PageAnalytics =
        factory.create(TopicAnalyticsData(topicAnalyticsType = TopicAnalyticsData.TopicAnalyticsType.SAVED_ARTICLES))

    override fun trackScreenView() {
        tracker.trackScreenView()
    }

    override fun trackScreenExit() {
        tracker.trackScreenExit()
    }

    override fun trackRefresh() {
        tracker.trackRefresh()
    }

    override fun trackArticleClick(articleAnalyticsData: ArticleAnalyticsData) {
        tracker.trackArticleClick(articleAnalyticsData)
    }

    override fun trackScroll() {
        tracker.trackScroll()
    }

    override fun trackNavigation() {
        tracker.trackNavigation()
    }
}
