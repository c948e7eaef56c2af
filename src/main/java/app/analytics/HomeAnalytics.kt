/*
 * Handles home screen lifecycle and video callbacks by passing them on to other trackers. Video
 * callbacks go to BookmarkArticleAnalytics with page type "home" after a consent check. Article
 * data goes to a tracker made by ArticleAnalyticsFactory for NavigationLevel.HOME. Start and
 * destroy talk to Chartbeat, the UserStateListener and AnalyticsService directly.
 */
package app.analytics

import app.analytics3.ArticleAnalyticsData
import app.analytics3.ArticleAnalytics.ArticleAnalyticsFactory
import app.analytics3.BookmarkArticleAnalytics
import app.analytics3.UserStateListener
import app.analytics3.VideoAnalyticsTracker
import app.navigation5.NavigationLevel
import app.consent.ConsentFlagProvider
import app.privacy.ConsentDelegate
import analytics.chartbeat.ChartbeatManager
import analytics.service.AnalyticsService

class HomeAnalytics(
    private val analyticsService: AnalyticsService,
    private val bookmarkArticleAnalytics: BookmarkArticleAnalytics,
    private val articleAnalyticsFactory: ArticleAnalyticsFactory,
    private val chartbeatManager: ChartbeatManager,
    private val marfeelAnalyticsRepository: UserStateListener,
    private val consentDelegate : ConsentDelegate
) :
    VideoAnalyticsTracker,
    ConsentFlagProvider by consentDelegate {

    override fun onVideoStarted() {

        if (!consentDelegate.consentFlag().get()) return
        bookmarkArticleAnalytics.trackTapped("home")
    }

    override fun onVideoPaused() {

        if (!consentDelegate.consentFlag().get()) return
        bookmarkArticleAnalytics.trackBookmarked("home")
    }

    override fun onVideoCompleted() {

        if (!consentDelegate.consentFlag().get()) return
        bookmarkArticleAnalytics.trackRemoved("home")
    }

    /**
     * A null argument returns before the factory is called, so no tracker is created. This path
     * has no consent check of its own.
     */
    override fun onArticleAnalytics(articleAnalyticsData: ArticleAnalyticsData?) {

        articleAnalyticsFactory
            .create(articleAnalyticsData = articleAnalyticsData ?: return, section = NavigationLevel.HOME)
            .trackViewed()
    }

    /**
     * Runs on every start with no consent gate, so Chartbeat and the UserStateListener are always
     * notified.
     */
    override fun onStart() {

        chartbeatManager.trackHomePage()
        marfeelAnalyticsRepository.onAppBackground()
    }

    override fun onStop() = Unit

    override fun onDestroy() {

        // The page viewed event is always sent with the page type. The section name is added only
        // when consent is on, so without consent the map holds a single entry.
        mutableMapOf<String, String>().apply {
            put("page/screen type", "home")
            if (consentDelegate.consentFlag().get()) {
                put("section name", "Home Feed")
            }
            analyticsService.trackEvent("page viewed", this)
        }
    }
}
