package jobs

import androidx.work.PeriodicWorkRequest

/** Schedules the app's background jobs, one of each tag at a time. */
interface TmJobManager {
    fun enqueue(workRequest: PeriodicWorkRequest, tag: String)
}
