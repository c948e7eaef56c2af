/*
 * Turns each screen lifecycle callback into a Firebase event with no extra parameters, named after
 * that callback.
 */
package analytics.firebase

import app.analytics3.ScreenListener

class FirebaseScreenListener(
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
) : ScreenListener {

    override fun onScreenShown() = firebaseAnalyticsRepository.logEvent("screen_shown")

    override fun onScreenHidden() = firebaseAnalyticsRepository.logEvent("screen_hidden")

    override fun onScreenResumed() = firebaseAnalyticsRepository.logEvent("screen_resumed")

    override fun onScreenPaused() = firebaseAnalyticsRepository.logEvent("screen_paused")
}
