/*
 * Maps notification and section callbacks to analytics events, each gated on the consent flag from
 * ConsentDelegate. Callbacks that receive a NotificationScreen send its displayName as a single
 * property. Callbacks without arguments send a bare event, and onSectionViewed sends the given
 * section title. Each call reads the flag again, so a change in consent takes effect on the next
 * callback.
 */
package app.analytics

import app.analytics3.SectionListener
import app.feed.NotificationScreen
import app.consent.ConsentFlagProvider
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

class NotificationAnalytics(
    private val analyticsService: AnalyticsService,
    private val consentDelegate : ConsentDelegate
) : SectionListener,
    ConsentFlagProvider by consentDelegate {

    /**
     * This callback and onSectionTapped both put the screen's displayName under the "push trigger"
     * key.
     */
    override fun onSectionStarted(trigger: NotificationScreen) {
        if (!consentDelegate.consentFlag().get()) return
        val params = mapOf("push trigger" to trigger.displayName)
        analyticsService.trackEvent(name = "push notifications rejected", properties = params)
    }

    override fun onSectionTapped(trigger: NotificationScreen) {
        if (!consentDelegate.consentFlag().get()) return
        val params = mapOf("push trigger" to trigger.displayName)
        analyticsService.trackEvent(name = "push notifications accepted", properties = params)
    }

    override fun onSectionOpened() {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent(name = "notification centre button tapped")
    }

    override fun onSectionClosed() {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent(name = "device settings tapped")
    }

    override fun onSectionViewed(sectionTitle: String) {
        if (!consentDelegate.consentFlag().get()) return
        val params = mapOf("bell section title" to sectionTitle)
        analyticsService.trackEvent(name = "notification manager opened", properties = params)
    }

    /**
     * This callback puts the same displayName under a different key, "notifications trigger", so
     * it is stored as a separate property from the push events.
     */
    override fun onSectionEnded(trigger: NotificationScreen) {
        if (!consentDelegate.consentFlag().get()) return
        val params = mapOf("notifications trigger" to trigger.displayName)
        analyticsService.trackEvent(name = "turn on notifications tapped", properties = params)
    }

    override fun onSectionRefreshed() {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent(name = "notification centre opened")
    }
}
