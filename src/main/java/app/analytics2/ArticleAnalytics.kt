/*
 * Flattens article analytics data into a mutable map keyed by readable labels, formatting dates
 * and adding optional campaign and referrer entries.
 */
package app.analytics2

import app.analytics3.ArticleAnalyticsData
import app.util.formatDate
import app.util.formatTime
import app.util.substringBeforeQuery
import app.util.toYesNo

/**
 * Author and tag lists are joined with a pipe, so tags "a" and "b" become "a|b".
 */
fun ArticleAnalyticsData.toTrackingMap(): MutableMap<String, Any?> = mutableMapOf<String, Any?>(
    "article ID" to articleId,
    "article type" to "article:$articleType",
    "article subtype" to subType,
    "page URL path" to onlineContentUrl?.substringBeforeQuery(),
    "headline" to summaryText,
    "author name" to authorNames.joinToString("|"),
    "original publication date" to publishedDate.formatDate(),
    "original publication time" to publishedDate.formatTime(),
    "primary tag" to primaryTag,
    "all tags" to tagsList.joinToString("|"),
    "article comments enabled" to isCommentsOpen,
    "premium subscription" to isSubscriptionRequired.toYesNo(),
    "contains affiliate links" to isAffiliate.toYesNo(),
).apply {
    // All three UTM keys are added together, and only when utmParams is non-null.
    utmParams?.let {
        put("utm_source", it.utmSource)
        put("utm_medium", it.utmMedium)
        put("utm_campaign", it.utmCampaign)
    }
    // Without a referrer, the key is left out entirely rather than stored as null.
    referrer?.let {
        put("referrer", it)
    }
}
