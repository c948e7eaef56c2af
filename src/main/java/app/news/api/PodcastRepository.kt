/*
 * Serves podcasts from a local DAO as flows of domain models, mapped on the IO dispatcher, and
 * refreshes the store from the network when the cache has gone stale. Each emission of the stored
 * list checks the last recorded update time. A sync fetches podcasts for the configured country,
 * records the update time, maps the response and saves it.
 */
package app.news.api

import app.article3.cacheDuration
import app.config2.AppConfigSource
import app.domain.Availability
import model.Podcast
import app.news.mapping.PodcastResponseMapping
import app.podcast.PodcastDao
import app.podcast.toEpisode
import app.podcast.toPodcast
import app.podcast.toPodcasts
import updates.store.UpdatesStore
import com.jaltevio.data.news.remote.NewsApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

class PodcastRepository(
    private val newsApi: NewsApi,
    private val podcastDataSource: PodcastDao,
    private val updatesDataSource: UpdatesStore,
    private val appConfigDao: AppConfigSource,
    private val networkChecker: Availability,
    private val ioDispatcher: CoroutineDispatcher,
) : app.repository.PodcastRepository {

    val podcasts: Flow<List<Podcast>> = podcastDataSource.getPodcasts()
        .map { it.toPodcasts() }
        .flowOn(ioDispatcher)

    // Resynchronizes from the network when the cached podcasts are stale.
    override val podcastsResult: Flow<Result<List<Podcast>>> = podcasts
        .map {
            // The stale check runs on every emission. If the sync fails, a failure is emitted. If
            // it succeeds, the list read before the sync is still emitted.
            if (isCacheExpired() && !synchronizePodcasts()) {
                return@map Result.failure(Exception("Failed to synchronize the podcasts!"))
            }

            Result.success(it)
        }
        .flowOn(ioDispatcher)

    private fun isCacheExpired(): Boolean {
        // A last update of zero or less counts as never synced. For example, a last update 5000 ms
        // ago with a cacheDuration of 60000 is not expired.
        return getLastSyncTime() <= 0 || System.currentTimeMillis() - getLastSyncTime() > cacheDuration
    }

    fun getLastSyncTime() = updatesDataSource.getLastUpdate()

    override suspend fun getPodcastEpisodes(podcastId: String): List<Podcast.Episode> {
        return podcastDataSource.getEpisodes(podcastId).map { it.toEpisode() }
    }

    override suspend fun synchronizePodcasts(): Boolean = withContext(ioDispatcher) {
        // When offline, this returns false without calling the API.
        if (!networkChecker.isAvailable()) {
            return@withContext false
        }

        // Any Throwable from the request is logged and turned into false.
        val response = try {
            newsApi.getPodcast(appConfigDao.country)
        } catch (e: Throwable) {
            Timber.e(e)
            return@withContext false
        }

        // The update time is recorded before mapping and saving, so it advances even if those
        // later steps throw.
        updatesDataSource.recordUpdate()
        val podcastDatabaseObject = PodcastResponseMapping.run { response.toPodcastDbo() }
        podcastDataSource.savePodcast(podcastDatabaseObject)
        return@withContext true
    }

    override fun getLocalPodcast(podcastId: String): Flow<Podcast> {
        return podcastDataSource.getPodcast(podcastId)
            .map { it.toPodcast() }
            .flowOn(ioDispatcher)
    }

    override fun getLocalPodcastEpisode(episodeId: String): Flow<Podcast.Episode> {
        return podcastDataSource.getPodcastEpisode(episodeId)
            .map { it.toEpisode() }
            .flowOn(ioDispatcher)
    }
}
