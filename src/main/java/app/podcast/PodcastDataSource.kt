/*
 * Contract for podcast storage: suspend calls for one-shot writes and reads, and Flow-returning
 * calls for observing stored podcasts and episodes.
 */
package app.podcast

import com.jaltevio.data.news.db.podcast.EpisodeDbo
import com.jaltevio.data.news.db.podcast.PodcastDataDbo
import com.jaltevio.data.news.db.podcast.PodcastDbo
import kotlinx.coroutines.flow.Flow

interface PodcastDataSource {
    suspend fun savePodcast(podcastDbo: PodcastDbo)
    suspend fun getEpisodes(key: String): List<EpisodeDbo>
    fun getPodcasts(): Flow<List<PodcastDataDbo>>
    fun getPodcast(podcastId: String): Flow<PodcastDataDbo>
    fun getPodcastEpisode(episodeId: String): Flow<EpisodeDbo>
}
