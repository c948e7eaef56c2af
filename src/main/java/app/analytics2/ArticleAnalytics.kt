package app.analytics2

import app.analytics3.ArticleAnalyticsData
import app.util.formatDate
import app.util.formatTime
import app.util.substringBeforeQuery
import app.util.toYesNo

fun ArticleAnalyticsData.toTrackingMap(): Map<String, Any?> = mutableMapOf(
    "article ID" to articleId,
    "article type" to "article:$articleType",
    "article subtype" to articleSubtype,
    "page URL path" to pageUrlPath?.substringBeforeQuery(),
    "headline" to headline,
    "author name" to authors.joinToString("|"),
    "original publication date" to originalPublicationDate.formatDate(),
    "original publication time" to originalPublicationDate.formatTime(),
    "primary tag" to primaryTag,
    "all tags" to tags.joinToString("|"),
    "article comments enabled" to articleCommentsEnabled,
    "premium subscription" to premiumSubscription.toYesNo(),
    "contains affiliate links" to containsAffiliateLinks.toYesNo(),
).apply {
    utmParams?.let {
        put("utm_source", it.utmSource)
        put("utm_medium", it.utmMedium)
        put("utm_campaign", it.utmCampaign)
    }
    referrer?.let {
        put("referrer", it)
    }
}
