/*
 * Reports page-level analytics for one topic page described by topicAnalyticsData, whose type
 * picks the page type label, the section name and which chartbeatManager call is made. onStart
 * reports the page to chartbeatManager and marfeelTracker. The bookmark callbacks forward to
 * bookmarkArticleAnalytics, and onDestroy sends one page viewed event to analyticsService.
 * Bookmark events are dropped when the consent flag, obtained through delegation to
 * consentDelegate, is off, and onDestroy then leaves out the section name.
 */
package app.analytics

import app.analytics2.pageScreenName
import app.analytics3.ArticleAnalytics.ArticleAnalyticsFactory
import app.analytics3.ArticleAnalyticsData
import app.analytics3.BookmarkArticleAnalytics
import app.analytics3.PageAnalytics
import app.analytics3.TopicAnalyticsData
import app.analytics3.TopicAnalyticsData.TopicAnalyticsType
import app.analytics3.UserStateListener
import analytics.chartbeat.ChartbeatManager
import app.consent.ConsentFlagProvider
import app.navigation5.NavigationLevel
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

class PageAnalyticsTracker(
    private val analyticsService: AnalyticsService,
    private val chartbeatManager: ChartbeatManager,
    private val marfeelTracker: UserStateListener,
    private val bookmarkArticleAnalytics: BookmarkArticleAnalytics,
    private val articleAnalyticsFactory: ArticleAnalyticsFactory,
    private val consentDelegate: ConsentDelegate,
    val topicAnalyticsData: TopicAnalyticsData,
) : PageAnalytics, ConsentFlagProvider by consentDelegate {

    /**
     * Derived from pageType on each read rather than stored.
     */
    private val pageTypeLabel: String
        get() = pageScreenName(pageType)

    /**
     * The two built-in lists get fixed labels, and every other type reports the topic's own name.
     */
    private val sectionName: String
        get() = when (topicAnalyticsData.type) {
            TopicAnalyticsType.LATEST_NEWS_SECTION -> "My News Latest"
            TopicAnalyticsType.SAVED_ARTICLES -> "Saved Articles"
            else -> topicAnalyticsData.name
        }

    override fun onSavedArticleClicked() {
        // Returns before touching bookmarkArticleAnalytics when consent is off, and the same guard
        // opens the other two bookmark callbacks.
        if (consentFlag().get().not()) return

        bookmarkArticleAnalytics.trackTapped(pageTypeLabel)
    }

    override fun onArticleSaved() {
        if (consentFlag().get().not()) return

        bookmarkArticleAnalytics.trackBookmarked(pageTypeLabel)
    }

    override fun onArticleRemoved() {
        if (consentFlag().get().not()) return

        bookmarkArticleAnalytics.trackRemoved(pageTypeLabel)
    }

    override fun onCommentsClicked(articleAnalyticsData: ArticleAnalyticsData) {
        articleAnalyticsFactory.create(articleAnalyticsData, pageType).trackViewed()
    }

    override fun onStart() {
        when (topicAnalyticsData.type) {
            // The section key joins section and topic with an underscore, so section sport and
            // topic football give sport_football.
            TopicAnalyticsType.SECTION -> chartbeatManager.trackSection(
                "${topicAnalyticsData.section}_${topicAnalyticsData.topic}",
                topicAnalyticsData.name
            )
            TopicAnalyticsType.LATEST_NEWS_SECTION -> chartbeatManager.trackLatestNews()
            TopicAnalyticsType.SAVED_ARTICLES -> chartbeatManager.trackSavedArticles()
            TopicAnalyticsType.TAG -> chartbeatManager.trackTag(
                topicAnalyticsData.topic,
                topicAnalyticsData.name
            )
            TopicAnalyticsType.AUTHOR -> chartbeatManager.trackAuthor(
                topicAnalyticsData.topic,
                topicAnalyticsData.name
            )
        }


        when (topicAnalyticsData.type) {
            TopicAnalyticsType.LATEST_NEWS_SECTION -> marfeelTracker.onLogout()
            TopicAnalyticsType.SAVED_ARTICLES -> marfeelTracker.onAppForeground()
            else -> marfeelTracker.onTopicSelected(topicAnalyticsData.name)
        }
    }

    override fun onDestroy() {
        // The page type is always sent, and the map is mutable so the consent-gated section name
        // can be added below.
        val eventProperties = mutableMapOf(
            "page/screen type" to pageTypeLabel
        )

        if (consentFlag().get()) {
            eventProperties["section name"] = sectionName
        }

        analyticsService.trackEvent("page viewed", eventProperties)
    }

    /**
     * This when is an expression with no else, so the compiler forces a branch here for any new
     * TopicAnalyticsType. SECTION, LATEST_NEWS_SECTION and SAVED_ARTICLES map to the SECTION
     * level, and TAG and AUTHOR map to TOPIC.
     */
    val pageType: NavigationLevel
        get() = when (topicAnalyticsData.type) {
            TopicAnalyticsType.SECTION,
            TopicAnalyticsType.LATEST_NEWS_SECTION,
            TopicAnalyticsType.SAVED_ARTICLES -> NavigationLevel.SECTION
            TopicAnalyticsType.TAG,
            TopicAnalyticsType.AUTHOR -> NavigationLevel.TOPIC
        }
}
