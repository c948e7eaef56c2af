/*
 * Turns position updates into percentage milestone callbacks; with ascending thresholds, each one
 * is reported at most once.
 */
package com.jaltevio.video.youtube

import kotlin.math.roundToInt

class ProgressMilestoneTracker(
    private val videoDuration: Float,
    private val listener: ProgressListener,
    private val thresholds: List<Int> = listOf(25, 50, 75, 95),
) {
    private var lastReportedPercent = 0

    private fun findNextThreshold(): Int? = thresholds.firstOrNull { it > lastReportedPercent }

    fun onProgress(playedSeconds: Float) {
        if (videoDuration <= 0 || playedSeconds <= 0) return

        val percent = (playedSeconds * 100 / videoDuration).roundToInt()
        if (percent == 0 || percent < lastReportedPercent) return

        // Only the next unreported threshold is checked on each call, so a jump from 10% to 80%
        // reports 25 now and 50 on the next update.
        findNextThreshold()?.let { newThreshold ->
            if (percent >= newThreshold) {
                lastReportedPercent = newThreshold
                listener.onPercentReached(newThreshold)
            }
        }
    }
}
