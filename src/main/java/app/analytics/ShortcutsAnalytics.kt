/*
 * Reports app shortcut launches as analytics events, each sent only while consent is granted. The
 * topic shortcut adds its topic key.
 */
package app.analytics

import app.analytics3.ShortcutsAnalyticsRepository
import app.consent.ConsentFlagProvider
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

class ShortcutsAnalytics(
    private val analyticsService: AnalyticsService,
    private val consentDelegate: ConsentDelegate
) : ShortcutsAnalyticsRepository,
    ConsentFlagProvider by consentDelegate {

    override fun trackHomeFeedOpened() {
        // Consent is read on every call rather than cached, so revoking it stops the very next
        // event.
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent(name = "shortcut home feed opened")
    }

    override fun trackEditOpened() {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent(name = "shortcut edit topics opened")
    }

    override fun trackTopicOpened(topicKey: String) {
        if (!consentDelegate.consentFlag().get()) return
        val params = mapOf("topic" to topicKey)
        analyticsService.trackEvent(name = "shortcut topic opened", properties = params)
    }
}
