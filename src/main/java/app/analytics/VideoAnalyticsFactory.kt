/*
 * Builds a VideoAnalyticsTracker from one video's analytics data.
 */
package app.analytics

import app.analytics3.VideoAnalyticsData

interface VideoAnalyticsFactory {
    fun createVideoAnalytics(analyticsData: VideoAnalyticsData): VideoAnalyticsTracker
}
