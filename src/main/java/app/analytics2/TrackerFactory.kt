package app.analytics2

import app.analytics3.ArticleAnalytics
import app.analytics3.ArticleAnalyticsData
import app.navigation5.NavigationLevel

/** Creates the analytics of one article shown on a page of [NavigationLevel]. */
fun interface TrackerFactory {
    fun create(analyticsData: ArticleAnalyticsData, pageScreenType: NavigationLevel): ArticleAnalytics
}
