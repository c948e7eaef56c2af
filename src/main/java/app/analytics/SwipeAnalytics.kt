/*
 * Sends a bare articles swiped event on each swipe callback, but only while the consent flag from
 * ConsentDelegate is on.
 */
package app.analytics

import app.consent.ConsentFlagProvider
import app.analytics3.SwipeListener
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

class SwipeAnalytics(
    private val analyticsService: AnalyticsService,
    private val consentDelegate: ConsentDelegate
) : SwipeListener,
    ConsentFlagProvider by consentDelegate {
    override fun trackSwiped() {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent("articles swiped")
    }
}
