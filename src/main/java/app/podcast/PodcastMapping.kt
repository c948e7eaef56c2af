/*
 * Converts stored podcast records, including their episodes, into domain Podcast models.
 */
package app.podcast

import com.jaltevio.data.news.db.podcast.EpisodeDbo
import com.jaltevio.data.news.db.podcast.PodcastDataDbo
import model.Podcast

fun List<PodcastDataDbo>.toPodcasts() = map(PodcastDataDbo::toPodcast)

/**
 * Episodes are copied into a list before each one is mapped.
 */
fun PodcastDataDbo.toPodcast() = Podcast(
    id,
    channelImageUrl,
    channelName,
    count,
    episodes.toList().map(EpisodeDbo::toEpisode)
)
