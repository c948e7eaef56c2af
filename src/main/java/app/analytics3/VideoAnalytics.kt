/*
 * Video playback events over one video's analytics data, which the nested factory takes and
 * getAnalyticsData returns.
 */
package app.analytics3

interface VideoAnalytics {
    fun getAnalyticsData(): VideoAnalyticsData

    fun trackProgress(percent: Int)

    fun trackPlayerError(errorCode: String)

    fun trackCompleted()

    fun trackInitiated()

    fun trackPlayerLoaded()

    fun trackStarted()

    fun interface VideoAnalyticsFactory {
        fun create(analyticsData: VideoAnalyticsData): VideoAnalytics
    }
}
