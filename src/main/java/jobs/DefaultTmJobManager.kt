/*
 * Queues periodic work in WorkManager as unique work named by the tag; KEEP ignores a new request
 * while that tag's job exists.
 */
package jobs

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

class DefaultTmJobManager(private val context: Context) : TmJobManager {

    override fun enqueue(workRequest: PeriodicWorkRequest, tag: String) {
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }
}
