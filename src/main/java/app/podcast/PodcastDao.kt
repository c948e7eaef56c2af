/*
 * Stores and reads podcasts in Realm: writes replace existing records, episode lookups read once,
 * and podcast or episode reads return flows that emit again on changes.
 */
package app.podcast

import com.jaltevio.data.news.db.podcast.EpisodeDbo
import com.jaltevio.data.news.db.podcast.PodcastDataDbo
import com.jaltevio.data.news.db.podcast.PodcastDbo
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.NoSuchElementException

class PodcastDao(private val realm: Realm) : PodcastDataSource {

    /**
     * Created once and shared by all getPodcasts callers; each emission copies the results into a
     * plain list.
     */
    private val podcastsFlow: Flow<List<PodcastDataDbo>> =
        realm.query<PodcastDataDbo>(
            "TRUEPREDICATE"
        ).asFlow().map { it.list.toList() }

    override suspend fun savePodcast(podcastDbo: PodcastDbo) {
        // UpdatePolicy.ALL replaces an existing object with the same primary key instead of
        // failing.
        realm.write { copyToRealm(podcastDbo, UpdatePolicy.ALL) }
    }

    override suspend fun getEpisodes(key: String): List<EpisodeDbo> {
        val episodes = realm.query<PodcastDataDbo>("id == $0", key).find().toList()
        // An unknown key yields an empty list, not an error.
        return if (episodes.isNotEmpty()) episodes.first().episodes else emptyList()
    }

    override fun getPodcasts(): Flow<List<PodcastDataDbo>> {
        return podcastsFlow
    }

    /**
     * The flow throws NoSuchElementException if no podcast matches or the match is deleted.
     */
    override fun getPodcast(podcastId: String): Flow<PodcastDataDbo> =
        realm.query<PodcastDataDbo>("id == $0", podcastId).first().asFlow()
            .map { it.obj ?: throw NoSuchElementException("Podcast not found") }

    override fun getPodcastEpisode(episodeId: String): Flow<EpisodeDbo> =
        realm.query<EpisodeDbo>("id == $0", episodeId).first().asFlow()
            .map { it.obj ?: throw NoSuchElementException("Episode not found") }
}
