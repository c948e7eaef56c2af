/*
 * Sends the two onboarding events, with no properties, from the paywall callbacks, each only while
 * the injected provider's consent flag is on.
 */
package app.analytics

import app.analytics3.PaywallListener
import analytics.service.AnalyticsService
import app.consent.ConsentFlagProvider

class OnboardingAnalytics(
    private val analyticsService: AnalyticsService,
    private val initializer: ConsentFlagProvider
) :
    PaywallListener,
    ConsentFlagProvider by initializer {
    override fun onPaywallShown() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent("onboarding dismissed")
    }

    override fun onPaywallDismissed() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent("onboarding displayed")
    }
}
