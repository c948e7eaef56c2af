/*
 * Reports topic interactions, tag opens and teaser taps to the analytics service. Each method
 * returns early without sending when consent is not granted.
 */
package app.analytics

import app.analytics3.TopicAnalyticsRepository
import app.consent.ConsentFlagProvider
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

/**
 * ConsentFlagProvider is delegated, but the methods read consent through consentDelegate directly.
 * Both paths reach the same flag.
 */
class TopicAnalytics(
    private val analyticsService: AnalyticsService,
    private val consentDelegate: ConsentDelegate
) : TopicAnalyticsRepository,
    ConsentFlagProvider by consentDelegate {

    override fun track() {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent(name = "user interaction")
    }

    override fun onTagOpened(topicKey: String, tagName: String) {
        if (!consentDelegate.consentFlag().get()) return
        val params = mapOf("topic" to topicKey, "tag name" to tagName)
        analyticsService.trackEvent(name = "tag opened", properties = params)
    }

    override fun onTeaserClick(id: String, articleId: String, position: Int) {
        if (!consentDelegate.consentFlag().get()) return
        // position is sent as the number passed in, next to the teaser id and the article id.
        val params = mapOf("teaser id" to id, "article id" to articleId, "position" to position)
        analyticsService.trackEvent(name = "teaser tapped", properties = params)
    }
}
