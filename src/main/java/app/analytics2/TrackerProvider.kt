package app.analytics2

import app.analytics3.ArticleAnalytics
import app.analytics3.ArticleAnalyticsData
import app.navigation5.NavigationLevel

/** Hands out an article's analytics to the screens that show it. */
object TrackerProvider {
    fun interface TrackerProviderFactory {
        fun create(analyticsData: ArticleAnalyticsData, pageScreenType: NavigationLevel): ArticleAnalytics
    }
}
