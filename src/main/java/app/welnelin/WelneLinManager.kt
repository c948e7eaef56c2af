/*
 * Looks up a prompt by id and limits all prompts together to one per two hours. Unknown ids are
 * recorded through the logger, not thrown. A known prompt shows only if the shared timestamp is
 * old enough and its own canShow passes. It is then dismissed, shown, and the timestamp is set to
 * now.
 */
package app.welnelin

import android.os.Bundle
import androidx.collection.ArrayMap
import cache.Clock
import logging.Logger

class WelneLinManager(
    private val featuresMap: ArrayMap<Int, WelneLin>,
    private val prefsAccessor: WelneLinPrefs,
    private val currentTime: Clock
) {

    fun show(welneLinView: WelneLinView, featureId: Int, args: Bundle?) {
        val maybeFeature = featuresMap[featureId]

        if (maybeFeature == null) {
            val unknownFeatureException =
                IllegalArgumentException("Unknown feature: $featureId")
            Logger.recordException(unknownFeatureException)
        } else {
            showFeature(welneLinView, maybeFeature, args)
        }
    }

    private val isRecentlyShown: Boolean
        get() {
            val lastShownTime = prefsAccessor.lastShownTime
            // If shown at time T, a call at T plus 7,199,999 ms is skipped and one at T plus
            // 7,200,000 ms goes ahead.
            return currentTime.get() - lastShownTime < RECENCY_TIMEOUT_MS
        }

    private fun showFeature(
        welneLinView: WelneLinView,
        welneLin: WelneLin,
        args: Bundle?
    ) {
        if (isRecentlyShown) {
            return
        }

        if (!welneLin.canShow(welneLinView, args)) {
            return
        }

        // dismiss runs before show, so the flag is cleared first and only show can set it again.
        welneLin.dismiss()
        welneLin.show(welneLinView)

        updateLastShown()
    }

    private fun updateLastShown() {
        prefsAccessor.lastShownTime = currentTime.get()
    }

    companion object {
        // 2 hours
        private const val RECENCY_TIMEOUT_MS: Long = 2 * 60 * 60 * 1000L
    }
}
