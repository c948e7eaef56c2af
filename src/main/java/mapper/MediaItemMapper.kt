/*
 * Builds Media3 items for browsing and playing podcasts. A podcast becomes a browsable,
 * non-playable folder item keyed by its podcast id. Each episode becomes a playable item keyed by
 * its episode id, with its audio url. Both carry a "mediaType" extra of "podcast". Episodes also
 * store their podcast's id as "mediaContainerId", so the owning podcast can be read back from the
 * item.
 */
package mapper

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import model.Podcast

object MediaItemMapper {

    fun podcastMediaItem(podcast: Podcast): MediaItem = MediaItem.Builder()
        .setMediaId(podcast.podcastId)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(podcast.channelName)
                .setArtist(podcast.channelName)
                .setArtworkUri(Uri.parse(podcast.channelImageUrl))
                .setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST)
                .setIsBrowsable(true)
                .setIsPlayable(false)
                .setExtras(bundleOf("mediaType" to "podcast"))
                .build()
        )
        .build()

    /**
     * The episode's Int duration is in seconds and is multiplied by 1000L, so the product is a
     * Long. For example, 90 becomes 90000 ms without Int overflow for long episodes.
     */
    fun episodeMediaItem(podcastId: String, episode: Podcast.Episode): MediaItem = MediaItem.Builder()
        .setMediaId(episode.episodeId)
        .setUri(episode.url)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(episode.name)
                .setSubtitle(episode.channelName)
                .setArtist(episode.channelName)
                .setDescription(episode.summary)
                .setArtworkUri(Uri.parse(episode.imageUrl))
                .setDurationMs(episode.duration * 1000L)
                .setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE)
                .setIsBrowsable(false)
                .setIsPlayable(true)
                .setExtras(bundleOf("mediaType" to "podcast", "mediaContainerId" to podcastId))
                .build()
        )
        .build()
}
