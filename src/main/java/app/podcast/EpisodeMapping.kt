/*
 * Converts a stored episode record into the domain episode model, field by field.
 */
package app.podcast

import com.jaltevio.data.news.db.podcast.EpisodeDbo
import model.Podcast

/**
 * Arguments are positional, so their order must match the Episode constructor.
 */
fun EpisodeDbo.toEpisode() = Podcast.Episode(
    podcast.id,
    channelImageURL,
    channelName,
    duration,
    fullDescription,
    id,
    imageURL,
    isExplicit,
    isRegistrationRequired,
    isSubscriptionRequired,
    name,
    publishedDate,
    subtitle,
    summary,
    url,
)
