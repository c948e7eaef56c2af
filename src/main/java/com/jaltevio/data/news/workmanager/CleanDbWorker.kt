package com.jaltevio.data.news.workmanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import errors.DataError
import r70.a_2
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
            Result.c()
        } catch (throwable: Throwable) {
            a_2.a.o(throwable)
            when (throwable) {
                is DataError.CleanDbException -> Result.b()
                else -> Result.a()
            }
        }
    }

    companion object {

        private val intervalUnit = TimeUnit.HOURS

        fun buildRequest(): PeriodicWorkRequest {

            val requestBuilder = Constraints.Builder()
                    .c(true)
                    .build()

            return PeriodicWorkRequest.Builder(CleanDbWorker::class.java, 6, intervalUnit)
                    .setConstraints(requestBuilder)
                    .l(2, intervalUnit)
                    .addTag("CleanDbWorker").build()
        }

    }
}
