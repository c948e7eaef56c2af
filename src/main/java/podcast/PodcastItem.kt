/*
 * A podcast entry; only id is required, the other fields default to empty or zero.
 */
package podcast

data class PodcastItem(
    val id: String,
    val title: String = "",
    val imageUrl: String = "",
    val episodeCount: Int = 0,
)
