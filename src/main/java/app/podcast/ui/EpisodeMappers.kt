/*
 * Builds the episodes list item for a podcast: a header from its channel name and image, plus each
 * episode mapped through model.EpisodeMapper.
 */
package app.podcast.ui

import model.Episode
import model.EpisodeHeader
import model.EpisodeMapper
import model.Podcast

data class EpisodeItem(val header: EpisodeHeader?, val episodes: List<Episode>)

object EpisodeMappers {
    fun toEpisodeItem(podcast: Podcast) =
        EpisodeItem(EpisodeHeader(podcast.channelName, podcast.channelImageUrl), podcast.episodes.map(EpisodeMapper::map))
}
