/*
 * Holds the analytics fields for one video and, on construction, derives durationBucket, the
 * 30-second range that contains contentDuration.
 */
package app.analytics3

data class VideoAnalyticsData(
    val articleId: String,
    val headline: String?,
    val authors: List<String>,
    val primaryTag: String?,
    val contentId: String,
    val contentTitle: String,
    val initiateMethod: InitiateMethod,
    val contentDuration: Int,
) {

    // Buckets of 30 seconds: 0-30, 31-60, 61-90, ...
    private fun bucketFor(durationSeconds: Int): IntRange {
        // Subtracting one keeps exact multiples in the lower bucket: 30 gives bucket 0 and 0-30,
        // 31 gives 31-60, 61 gives bucket 2 and 61-90; 0 also lands in bucket 0.
        val bucketNumber = (durationSeconds - 1) / 30
        return if (bucketNumber == 0) {
            IntRange(0, 30)
        } else {
            val start_ = (bucketNumber * 30) + 1
            val end_ = start_ + 29
            IntRange(start_, end_)
        }
    }

    enum class InitiateMethod(
        val value: String,
    ) {
        MANUAL_PLAY(value = "manual-play"),
        AUTO_PLAY(value = "auto-play"),
        CONTINUOUS_PLAY(value = "continuous-play"),
    }

    val durationBucket: IntRange = bucketFor(contentDuration)
}
