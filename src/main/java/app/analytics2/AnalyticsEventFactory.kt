/*
 * A single-method factory builds an ArticleAnalytics event from article data and its navigation
 * level.
 */
package app.analytics2

import app.analytics3.ArticleAnalytics
import app.analytics3.ArticleAnalyticsData
import app.navigation5.NavigationLevel

fun interface AnalyticsEventFactory {
    fun createEvent(
        analyticsData: ArticleAnalyticsData,
        pageScreenType: NavigationLevel,
    ): ArticleAnalytics
}
