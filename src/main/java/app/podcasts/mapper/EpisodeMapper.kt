/*
 * Converts a podcast model into the PodcastItem shown in grids.
 */
package app.podcasts.mapper

import model.Podcast
import podcast.PodcastItem

object EpisodeMapper {
    fun map(podcast: Podcast) = PodcastItem(podcast.podcastId, podcast.channelName, podcast.channelImageUrl, podcast.count)
}
