/*
 * Sends one article's analytics events to the analytics service. The companion factory builds an
 * instance per article data and navigation level. Every event carries the page or screen type, and
 * consent decides whether the article's own tracking data is included.
 */
package app.analytics

import app.analytics2.AnalyticsEventFactory
import app.analytics2.pageScreenName
import app.analytics2.toTrackingMap
import app.analytics3.ArticleAnalytics
import app.analytics3.ArticleAnalyticsData
import app.analytics3.ScrollDepth
import app.analytics3.UserStateListener
import app.consent.ConsentFlagProvider
import app.navigation5.NavigationLevel
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

/**
 * Delegating ConsentFlagProvider to the consent delegate lets consentFlag() be called as a member
 * of this class.
 */
class ArticleEventAnalytics(
    private val analyticsService: AnalyticsService,
    private val marfeelTracker: UserStateListener,
    private val consentDelegate: ConsentDelegate,
    private val articleAnalyticsData: ArticleAnalyticsData,
    private val pageScreenType: NavigationLevel,
) : ArticleAnalytics, ConsentFlagProvider by consentDelegate {

    override fun trackArticleOpened() {
        // The online content URL is preferred, and the share URL is used when it is null. This
        // call happens whatever the consent state.
        marfeelTracker.onArticleOpened(articleAnalyticsData.onlineContentUrl ?: articleAnalyticsData.shareUrl)
        val properties = mutableMapOf<String, Any?>("page/screen type" to pageScreenName(pageScreenType))
        // Without consent the open event is still sent, but it carries only the page/screen type.
        // Every other event is dropped entirely in track.
        if (consentFlag().get()) {
            properties.putAll(articleAnalyticsData.toTrackingMap())
        }
        analyticsService.trackEvent("article opened", properties)
    }

    override fun trackArticleResumed() = track("article resumed")

    override fun trackViewed() = track("article viewed")

    override fun trackOpenComments() = track("article comments opened")

    override fun trackSavedArticleClicked() = track("article bookmark tapped")

    override fun trackSavedArticleAdded() = track("article bookmarked")

    override fun trackSavedArticleRemoved() = track("article removed from bookmarks")

    override fun trackWhatsAppPlacementClicked() = track("whatsapp placement tapped")

    override fun trackWhatsAppPlacementDisplayed() = track("whatsapp placement displayed")

    override fun trackNotificationsPlacementDisplayed() = track("notifications placement displayed")

    override fun trackPlaybackStopped() = track("article audio stopped")

    override fun trackScroll(scrollDepth: ScrollDepth) = track("article scrolled", "scroll depth" to scrollDepth.percent)

    override fun trackTextToSpeechRequested() = track("article audio requested")

    override fun trackShare() = track("article shared")

    /**
     * Consent is read on every call, so a change applies from the next event. The page type and
     * extras are written after the tracking map, so they overwrite keys of the same name. For
     * example, trackScroll adds scroll depth as the ScrollDepth's percent.
     */
    private fun track(name: String, vararg extra: Pair<String, Any?>) {
        if (!consentFlag().get()) return
        analyticsService.trackEvent(
            name,
            articleAnalyticsData.toTrackingMap().apply {
                put("page/screen type", pageScreenName(pageScreenType))
                putAll(extra)
            }
        )
    }

    companion object {
        /**
         * Captures the service, listener and consent delegate once, then builds an instance for
         * each article data and level it is given.
         */
        fun factory(
            analyticsService: AnalyticsService,
            marfeelTracker: UserStateListener,
            consentDelegate: ConsentDelegate,
        ) = AnalyticsEventFactory { data, level ->
            ArticleEventAnalytics(analyticsService, marfeelTracker, consentDelegate, data, level)
        }
    }
}
