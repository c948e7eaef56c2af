/*
 * A display-ready episode: date and duration are already formatted strings, as EpisodeMapper
 * builds them.
 */
package model

data class Episode(
    val id: String,
    val podcastId: String,
    val title: String,
    val subtitle: String,
    val summary: String,
    val description: String,
    val date: String,
    val duration: String,
    val imageUrl: String,
    val isExplicit: Boolean,
)
