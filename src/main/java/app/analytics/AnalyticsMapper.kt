/*
 * Declares the conversion from topic analytics data to a page analytics tracker.
 */
package app.analytics

import app.analytics3.TopicAnalyticsData

interface AnalyticsMapper {
    fun map(analyticsData: TopicAnalyticsData): PageAnalyticsTracker
}
