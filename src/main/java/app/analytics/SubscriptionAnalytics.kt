/*
 * Reports the subscription purchase flow: payment triggered, failure, success and the value prop
 * screen. Each event carries the trigger key, the payment events also carry the term value, and
 * all of them are sent only while consent is on. On success the subscription is also recorded with
 * Chartbeat, and the UserStateListener gets hasActiveSubscription set to true, both before consent
 * is checked.
 */
package app.analytics

import app.analytics3.SubscriptionListener
import app.analytics3.SubscriptionTerm
import com.jaltevio.domain.util.SubscriptionTrigger
import app.analytics3.UserStateListener
import app.consent.ConsentFlagProvider
import analytics.chartbeat.ChartbeatManager
import analytics.service.AnalyticsService

class SubscriptionAnalytics(
    private val analyticsService: AnalyticsService,
    private val chartbeatManager: ChartbeatManager,
    private val marfeelAnalyticsRepository: UserStateListener,
    private val initializer: ConsentFlagProvider
) :
    SubscriptionListener,
    ConsentFlagProvider by initializer {
    override fun trackPaymentTriggered(trigger: SubscriptionTrigger, term: SubscriptionTerm) {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(
            "payment triggered",
            mapOf(
                "subscription trigger" to trigger.key,
                "subscription term" to term.value
            )
        )
    }

    /**
     * Sends the same properties as the payment triggered event, plus the integer error code, which
     * is kept as an Int in the map.
     */
    override fun trackFailed(trigger: SubscriptionTrigger, term: SubscriptionTerm, errorCode: Int) {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(
            "subscription failed",
            mapOf(
                "subscription trigger" to trigger.key,
                "subscription term" to term.value,
                "subscription error code" to errorCode
            )
        )
    }

    override fun trackSuccess(trigger: SubscriptionTrigger, term: SubscriptionTerm) {
        // These two updates run whatever the consent state, so both trackers are told about the
        // purchase even when no analytics event follows.
        chartbeatManager.trackSubscription()
        marfeelAnalyticsRepository.setUserType(hasActiveSubscription = true)
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(
            "subscription success",
            mapOf(
                "subscription trigger" to trigger.key,
                "subscription term" to term.value
            )
        )
    }

    /**
     * Carries only the trigger key and no term.
     */
    override fun trackValuePropOpened(trigger: SubscriptionTrigger) {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(
            name = "subscription value prop opened",
            properties = mapOf("subscription trigger" to trigger.key)
        )
    }
}
