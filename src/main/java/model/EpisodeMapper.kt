/*
 * Turns a podcast episode into its display model, formatting its date and its duration in minutes.
 */
package model

import app.format.TimeFormatter

object EpisodeMapper {
    /**
     * An empty published date stays empty instead of reaching formatDate.
     */
    fun map(episode: Podcast.Episode) = Episode(
        id = episode.episodeId,
        podcastId = episode.podcastId,
        title = episode.name,
        subtitle = episode.subtitle,
        summary = episode.summary,
        description = episode.fullDescription,
        date = episode.publishedDate.takeIf { it.isNotEmpty() }?.let(TimeFormatter::formatDate).orEmpty(),
        duration = TimeFormatter.formatMinutes(episode.duration),
        imageUrl = episode.imageUrl,
        isExplicit = episode.isExplicit,
    )
}
