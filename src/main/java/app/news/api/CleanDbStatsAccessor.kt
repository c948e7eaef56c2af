/*
 * Exposes the cleanup timestamps as a time source: the start is the last attempt and the end is
 * the last success.
 */
package app.news.api

import app.prefs.CleanDbStats
import app.repository.TimeSource
import javax.inject.Inject

class CleanDbStatsAccessor @Inject constructor(
    private val cleanDbStatsPrefs: CleanDbStats,
) : TimeSource {
    override fun getStartTime(): Long {
        return cleanDbStatsPrefs.lastAttempt
    }

    override fun getEndTime(): Long {
        return cleanDbStatsPrefs.lastSuccess
    }
}
