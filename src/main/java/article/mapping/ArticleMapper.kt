/*
 * Builds the analytics record for an article by copying fields from the UI model into
 * ArticleAnalyticsData, flattening authors and tags to names and turning the publish timestamp
 * into a UTC date-time; the UTM parameters and referrer pass straight through.
 */
package article.mapping

import app.analytics3.ArticleAnalyticsData
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.UtmParams
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Reads the value as milliseconds since the Unix epoch and always in UTC, so 0 becomes
 * 1970-01-01T00:00 whatever the device zone.
 */
private fun toLocalDateTime(epochMillis: Long): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.of("UTC"))

fun toTrackingModel(
    articleUi: ArticleUi,
    utmParams: UtmParams? = null,
    referrer: String? = null
): ArticleAnalyticsData =
    ArticleAnalyticsData(
        articleId = articleUi.articleId,
        summaryText = articleUi.summaryText,
        articleType = articleUi.articleType,
        subType = articleUi.subType,
        onlineContentUrl = articleUi.onlineContentUrl,
        shareUrl = articleUi.shareUrl ?: "",
        socialHeadline = articleUi.socialHeadline,
        authorNames = articleUi.authors.map { it.authorName },
        topicKey = articleUi.topicKey,
        publishedDate = toLocalDateTime(articleUi.publishedDate),
        primaryTag = articleUi.primaryTag?.name,
        tagsList = articleUi.tagsList.map { it.name },
        isCommentsOpen = articleUi.isCommentsEnabled,
        isSubscriptionRequired = articleUi.isSubscriptionRequired,
        isAffiliate = articleUi.isAffiliate,
        utmParams = utmParams,
        referrer = referrer
    )
