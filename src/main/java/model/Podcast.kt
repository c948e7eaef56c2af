/*
 * A podcast channel with its episodes. Each episode repeats its channel's id, name and image.
 * Episode duration is an Int that MediaItemMapper treats as seconds, while publishedDate stays an
 * unformatted string until EpisodeMapper.
 */
package model

data class Podcast(
    val podcastId: String,
    val channelImageUrl: String,
    val channelName: String,
    val count: Int,
    val episodes: List<Episode>,
) {
    data class Episode(
        val podcastId: String,
        val channelImageUrl: String,
        val channelName: String,
        val duration: Int,
        val fullDescription: String,
        val episodeId: String,
        val imageUrl: String,
        val isExplicit: Boolean,
        val isRegistrationRequired: Boolean,
        val isSubscriptionRequired: Boolean,
        val name: String,
        val publishedDate: String,
        val subtitle: String,
        val summary: String,
        val url: String,
    )
}
