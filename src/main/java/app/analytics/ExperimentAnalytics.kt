/*
 * Records which variant of an experiment was shown, sending the experiment key and result key as
 * ids while the injected provider's consent flag is on. When the flag is off the call does
 * nothing.
 */
package app.analytics

import app.analytics3.ExperimentTracker
import app.consent.ConsentFlagProvider
import analytics.service.AnalyticsService

class ExperimentAnalytics(
    private val analyticsService: AnalyticsService,
    private val initializer: ConsentFlagProvider
) : ExperimentTracker,
    ConsentFlagProvider by initializer {

    override fun trackExperiment(experimentKey: String, resultKey: String) {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent(
            "experiment viewed",
            mapOf(
                "experiment id" to experimentKey,
                "variant id" to resultKey
            )
        )
    }
}
