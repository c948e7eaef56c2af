/*
 * Exposes podcasts as a Flow of results, a sync that returns a Boolean, and streams of local
 * podcasts and episodes.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import model.Podcast

interface PodcastRepository {
    val podcastsResult: Flow<Result<List<Podcast>>>

    suspend fun getPodcastEpisodes(podcastId: String): List<Podcast.Episode>

    suspend fun synchronizePodcasts(): Boolean

    fun getLocalPodcast(podcastId: String): Flow<Podcast>

    fun getLocalPodcastEpisode(episodeId: String): Flow<Podcast.Episode>
}
