package appinit

import app.article3.Initializable
import com.jaltevio.data.news.workmanager.CleanDbWorker
import jobs.TmJobManager

/** The application's start work: schedules the periodic database cleaning. */
class AppInitializer(private val tmJobManager: TmJobManager) : Initializable {
    override fun initialize() {
        tmJobManager.enqueue(CleanDbWorker.buildRequest(), TAG_CLEAN_DB)
    }

    private companion object {
        const val TAG_CLEAN_DB = "CleanDbWorker"
    }
}
