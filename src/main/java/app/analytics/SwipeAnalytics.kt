package app.analytics

import aq.ConsentFlagProvider
import app.analytics3.SwipeListener
import vt.ConsentDelegate
import yl.AnalyticsService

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
