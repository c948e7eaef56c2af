/*
 * Builds the CleanDbWorker by matching its class name and gets the repository from the provider
 * only at that point. Any other name gives null, which makes WorkManager fall back to its default
 * worker creation.
 */
package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.repository.CleanDbRepository
import com.jaltevio.data.news.workmanager.CleanDbWorker
import javax.inject.Provider

/** WorkManager's factory for the app's workers. */
class TaskFactory(private val cleanDbRepository: Provider<CleanDbRepository>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        CleanDbWorker::class.java.name -> CleanDbWorker(appContext, workerParameters, cleanDbRepository.get())
        else -> null
    }
}
