/*
 * Deletes orphaned database data on a background IO coroutine and records when a cleanup was tried
 * and when it last succeeded. run calls prepareClean first, on the caller's thread; unless the run
 * is forced, prepareClean throws if the activity tracker reports any started activity. Only after
 * that check is the deletion launched. When the deletion finishes, the success time and a
 * formatted timestamp are stored, and the time since run began is logged.
 */
package app.news.api

import app.domain.PreferenceWriter
import errors.DataError
import app.lifecycle.ActivityTracker
import logging.Logger
import orphaned.OrphanedDao
import app.prefs.CleanDbStats
import app.repository.CleanDbRepository
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CleanDbAccessor @Inject constructor(
    private val orphanedDataSource: OrphanedDao,
    private val crashlyticsLogger: PreferenceWriter,
    private val activityLifecycleCallbacks: ActivityTracker,
    private val cleanDbStatsPrefs: CleanDbStats,
): CleanDbRepository {

    override fun run(forceRun: Boolean) {
        val startMillis = System.currentTimeMillis()
        prepareClean(forceRun)

        // The coroutine is not awaited, so run returns before the deletion finishes. An exception
        // from prepareClean reaches the caller before anything is launched.
        CoroutineScope(Dispatchers.IO).launch {
            Logger.log("#Cleaning database")
            orphanedDataSource.deleteOrphanedData()
            cleanDbStatsPrefs.lastSuccess = System.currentTimeMillis()
            crashlyticsLogger.putString("clean_db_last_timestamp", formatNow())
            Logger.log("Db cleaned up in ${System.currentTimeMillis() - startMillis}ms")
        }
    }

    /**
     * Uses the default locale's date and time styles, so the stored string differs from device to
     * device.
     */
    private fun formatNow(): String {
        return DateFormat.getDateTimeInstance().format(Date())
    }

    private fun hasStartedActivities(
        activityLifecycleCallbacks: ActivityTracker,
    ): Boolean {
        Logger.log("Started activities count: ${activityLifecycleCallbacks.activityCount}")
        return activityLifecycleCallbacks.activityCount > 0
    }

    private fun prepareClean(forceRun: Boolean) {
        Logger.log("#onPrepare")
        // This is set before the activity check, so a refused run still counts as an attempt.
        cleanDbStatsPrefs.lastAttempt = System.currentTimeMillis()
        if(forceRun) {
            return
        }
        // Cleaning is not allowed while any activity is started
        if (hasStartedActivities(activityLifecycleCallbacks)) {
            throw ActiveActivitiesException()
        }
    }

    private class ActiveActivitiesException: DataError.CleanDbException(
        ActiveActivitiesException::class.java.simpleName)
}
