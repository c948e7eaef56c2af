package app.feed

/**
 * Wrapper for the details of Latest News topic
 * @param adId: ad ID for a normal ad
 * @param videoAdId: ad ID for a video ad
 */
data class LatestNewsTopic(
    private val currentOffset: String,
    private val allOffsets: List<String>,
    val adId: String,
    private val videoAdId: String
)
