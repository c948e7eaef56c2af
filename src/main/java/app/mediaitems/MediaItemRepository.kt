/*
 * Builds and caches media3 MediaItem nodes for podcasts and their episodes, and maps
 * text-to-speech metadata into a single MediaItem. On a cache miss, getPodcastMediaItems loads the
 * local podcast and fetches its episodes. It then stores one node per episode plus a podcast node
 * whose children are those episode items. Cache writes happen inside the mutex.
 */
package app.mediaitems

import androidx.media3.common.MediaItem
import com.jaltevio.domain.model.textToSpeech.TextToSpeechMetadata
import model.Podcast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapper.MediaItemMapper
import mapper.TextToSpeechMediaItemMapper
import app.media2.MediaId
import app.repository.PodcastRepository
import app.repository.TextToSpeechRepository
import result.Failure
import result.Result
import result.Success

class MediaItemRepository(
  private val podcastRepository: PodcastRepository,
  private val ttsRepository: TextToSpeechRepository
) {

  /**
   * Keys are "episode_" or "podcast_" plus an id, so both kinds share one map without colliding.
   */
  private val nodeCache = mutableMapOf<String, MediaItemNode>()
  private val mutex = Mutex()

  private suspend fun addPodcastEpisodesMediaItems(podcast: Podcast) {
    val podcastId = podcast.podcastId
    val episodes = podcastRepository.getPodcastEpisodes(podcastId)
    val episodeItems = mutableListOf<MediaItem>()
    episodes.forEach {
      val episodeMediaItem = MediaItemMapper.episodeMediaItem(podcastId = podcastId, episode = it)
      mutex.withLock {
        nodeCache["episode_" + it.episodeId] =
          MediaItemNode(episodeMediaItem)
      }
      episodeItems.add(episodeMediaItem)
    }

    // The copy keeps the stored children separate from the mutable list used during building.
    val episodeItemsList = episodeItems.toList()
    mutex.withLock {
      nodeCache["podcast_" + podcast.podcastId] =
        MediaItemNode(
          MediaItemMapper.podcastMediaItem(podcast = podcast),
          episodeItemsList
        )
    }
  }

  suspend fun getPodcastMediaItems(podcastId: String): List<MediaItem>? {
    // When the local podcast is null, nothing is cached, so the method returns null and tries
    // again on the next call.
    if (nodeCache.containsKey("podcast_" + podcastId).not()) {
      val podcast = podcastRepository.getLocalPodcast(podcastId).first()
      if (podcast != null) {
        addPodcastEpisodesMediaItems(podcast)
      }
    }
    return nodeCache["podcast_" + podcastId]?.children
  }

  suspend fun getTextToSpeechMediaItem(item: MediaId.TextToSpeechMediaId): MediaItem? {
    // Any Throwable from the fetch becomes a Failure, so the method returns null instead of
    // throwing.
    val textToSpeechResult: Result<TextToSpeechMetadata, Throwable> =
      try {
        Success(ttsRepository.fetchTextToSpeechMetadata(url = item.url))
      } catch (e: Throwable) {
        Failure(e)
      }
    return when (textToSpeechResult) {
      is Success -> TextToSpeechMediaItemMapper.toMediaItem(
        textToSpeech = textToSpeechResult.value,
        articleId = item.articleId,
        title = item.title,
        author = item.author
      )
      is Failure -> null
    }
  }
}
