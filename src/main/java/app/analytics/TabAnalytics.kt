/*
 * Reports which tab or list screen the user opened, with one method per screen, each sending a
 * fixed event name and no properties. All eight methods return early when the ConsentDelegate flag
 * is off. Through ConsentFlagProvider delegation the class also exposes that same flag.
 */
package app.analytics

import app.analytics3.NavigationAnalytics
import app.consent.ConsentFlagProvider
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

/**
 * The gate in each method and the delegated consentFlag read the same object, so they report the
 * same consent state.
 */
class TabAnalytics(
    private val analyticsService: AnalyticsService,
    private val initializer: ConsentDelegate
) :
    NavigationAnalytics,
    ConsentFlagProvider by initializer {

    override fun trackHomeFeedOpened() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "home feed tab opened")
    }

    override fun trackMyNewsOpened() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "my news tab opened")
    }

    override fun trackSettingsOpened() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "settings tab opened")
    }

    override fun trackPodcastsOpened() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "podcasts tab opened")
    }

    override fun trackPuzzlesOpened() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "puzzles tab opened")
    }

    override fun trackPremiumOpened() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "premium tab opened")
    }

    /**
     * This method and the next report list screens rather than tabs, and their event names leave
     * out the word tab.
     */
    override fun trackCommentsOpened() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "my comments opened")
    }

    override fun trackReadingHistoryOpened() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(name = "reading history opened")
    }
}
