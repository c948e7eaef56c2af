/*
 * Runs the repository's database cleanup as a periodic WorkManager job. buildRequest builds the
 * request that schedules this worker. Each run, doWork calls cleanDbRepository.run and maps the
 * outcome to a WorkManager result: success when run returns, retry for DataError.CleanDbException,
 * failure for any other throwable.
 */
package com.jaltevio.data.news.workmanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import errors.DataError
import timber.log.Timber
import app.repository.CleanDbRepository
import java.util.concurrent.TimeUnit

class CleanDbWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val cleanDbRepository: CleanDbRepository
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            cleanDbRepository.run()
            Result.success()
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            // Only the cleanup exception asks WorkManager to retry this run; every other error is
            // logged and ends it as failed.
            when (throwable) {
                is DataError.CleanDbException -> Result.retry()
                else -> Result.failure()
            }
        }
    }

    companion object {

        private val intervalUnit = TimeUnit.HOURS

        fun buildRequest(): PeriodicWorkRequest {

            // The job waits until the device reports idle before it runs.
            val requestBuilder = Constraints.Builder()
                    .setRequiresDeviceIdle(true)
                    .build()

            // Repeats every 6 hours, with the first run delayed by 2 hours; the tag lets other
            // code look up or cancel this work.
            return PeriodicWorkRequest.Builder(CleanDbWorker::class.java, 6, intervalUnit)
                    .setConstraints(requestBuilder)
                    .setInitialDelay(2, intervalUnit)
                    .addTag("CleanDbWorker").build()
        }

    }
}
