/*
 * Sends playback analytics events for one video to analyticsService, each carrying a property map
 * built once from the VideoAnalyticsData at construction. Every track method first checks the
 * consent flag delegated to initializer and sends nothing when it is off.
 */
package app.analytics

import app.analytics3.VideoAnalytics
import app.analytics3.VideoAnalyticsData
import app.consent.ConsentFlagProvider
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

class VideoAnalyticsTracker(
    private val analyticsService: AnalyticsService,
    private val initializer: ConsentDelegate,
    private val analyticsData: VideoAnalyticsData
) : VideoAnalytics, ConsentFlagProvider by initializer {

    /**
     * Built once, so all events of this tracker share the same values, and toMap leaves a
     * read-only copy. Authors are joined with a bar, so A and B give A|B.
     */
    private val eventProperties = mutableMapOf<String, Any?>(
            "article ID" to analyticsData.articleId,
            "headline" to analyticsData.headline,
            "author name" to analyticsData.authors.joinToString("|"),
            "primary tag" to analyticsData.primaryTag,
            "video content ID" to analyticsData.contentId,
            "video content title" to analyticsData.contentTitle,
            "video initiate method" to analyticsData.initiateMethod.value
        )
        .apply {
            // Both duration properties are sent only for a positive duration, and zero or a
            // negative value leaves them out.
            if (analyticsData.contentDuration > 0) {
                put("video content duration range",
                    analyticsData.durationBucket.formatDurationRange())
                put("video content duration", analyticsData.contentDuration)
            }
        }
        .toMap()

    /**
     * Renders a range such as 30..60 as 30-60.
     */
    private fun IntRange.formatDurationRange() = "$first-$last"

    override fun getAnalyticsData(): VideoAnalyticsData = analyticsData

    override fun trackProgress(percent: Int) {
        if (consentFlag().get()) {
            // Only the exact values 25, 50, 75 and 95 produce an event, and any other percent,
            // such as 30, returns without sending.
            val event = when (percent) {
                25 -> "video content 25%"
                50 -> "video content 50%"
                75 -> "video content 75%"
                95 -> "video content 95%"
                else -> return
            }
            analyticsService.trackEvent(event, eventProperties)
        }
    }

    override fun trackPlayerError(errorCode: String) {
        if (consentFlag().get()) {
            analyticsService.trackEvent(
                "video player loaded",
                eventProperties + mapOf("video error code" to errorCode)
            )
        }
    }

    override fun trackCompleted() {
        if (consentFlag().get()) {
            analyticsService.trackEvent("video content completed", eventProperties)
        }
    }

    override fun trackInitiated() {
        if (consentFlag().get()) {
            analyticsService.trackEvent("video initiated", eventProperties)
        }
    }

    override fun trackPlayerLoaded() {
        if (consentFlag().get()) {
            analyticsService.trackEvent("video player loaded", eventProperties)
        }
    }

    override fun trackStarted() {
        if (consentFlag().get()) {
            analyticsService.trackEvent("video content started", eventProperties)
        }
    }
}
