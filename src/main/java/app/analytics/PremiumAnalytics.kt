/*
 * Sends premium events from playback callbacks while consent is on, each a bare event name passed
 * to AnalyticsService.
 */
package app.analytics

import app.analytics3.PlaybackListener
import app.analytics3.UserStateListener
import app.consent.ConsentFlagProvider
import analytics.service.AnalyticsService

class PremiumAnalytics(
    private val analyticsService: AnalyticsService,
    private val marfeelAnalyticsRepository: UserStateListener,
    private val initializer: ConsentFlagProvider
) :
    PlaybackListener,
    ConsentFlagProvider by initializer {
    override fun onPlaybackStarted() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent("premium edit tapped")
    }

    override fun onPlaybackPaused() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent("premium news briefing tapped")
    }

    override fun onPlaybackStopped() {
        if (!initializer.consentFlag().get()) return
        analyticsService.trackEvent("premium puzzles tapped")
    }

    /**
     * Notifies the UserStateListener on every call with no consent check, so it runs even when the
     * other three callbacks send nothing.
     */
    override fun onPlaybackEnded() {
        marfeelAnalyticsRepository.onSubscriptionChecked()
    }
}
