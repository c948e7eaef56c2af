/*
 * Converts a podcast response into a PodcastDbo: each podcast becomes a PodcastDataDbo with its
 * episodes mapped in order, and each episode becomes an EpisodeDbo whose fields are copied one by
 * one. Only toPodcastDbo is public; the per-podcast and per-episode steps are private helpers
 * reached through it.
 */
package app.news.mapping

import com.jaltevio.data.news.db.podcast.EpisodeDbo
import com.jaltevio.data.news.db.podcast.PodcastDataDbo
import com.jaltevio.data.news.db.podcast.PodcastDbo
import com.jaltevio.data.news.remote.model.PodcastResponseDto

object PodcastResponseMapping {

    // The response names no podcast id: a podcast is known by its channel name.
    fun PodcastResponseDto.toPodcastDbo() = PodcastDbo(podcasts.map { it.toPodcastDataDbo() })

    /**
     * channelName fills both the first and the third argument.
     */
    private fun PodcastResponseDto.Podcast.toPodcastDataDbo() =
        PodcastDataDbo(channelName, channelImageURL, channelName, count, episodes.map { it.toEpisodeDbo() })

    private fun PodcastResponseDto.Episode.toEpisodeDbo() = EpisodeDbo().also {
        it.name = name
        it.subtitle = subtitle
        it.publishedDate = publishedDate
        it.summary = summary
        it.fullDescription = fullDescription
        it.url = url
        it.imageURL = imageURL
        it.isExplicit = isExplicit
        it.isRegistrationRequired = isRegistrationRequired
        it.isSubscriptionRequired = isSubscriptionRequired
        it.duration = duration
        it.channelName = channelName
        it.channelImageURL = channelImageURL
        it.id = id
    }
}
