/*
 * Reports when an in-feed placement is displayed or dismissed, passing the caller's placement type
 * string as the only property. Both callbacks return without sending anything while the consent
 * flag from ConsentDelegate is off.
 */
package app.analytics

import app.analytics3.SignInListener
import app.consent.ConsentFlagProvider
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

class InFeedPlacementAnalytics(
    private val analyticsService: AnalyticsService,
    private val consentDelegate: ConsentDelegate
) : SignInListener,
    ConsentFlagProvider by consentDelegate {
    override fun onSignInStarted(type: String) {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent("in feed placement displayed", mapOf("in feed placement type" to type))
    }

    override fun onSignInCompleted(type: String) {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent("in feed placement dismissed", mapOf("in feed placement type" to type))
    }
}
