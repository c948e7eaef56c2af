package app.analytics3

import com.jaltevio.domain.model.UtmParams
import java.time.LocalDateTime

/** An article as the analytics trackers report it. */
data class ArticleAnalyticsData(
    val articleId: String,
    val summaryText: String,
    val articleType: String,
    val subType: String?,
    val onlineContentUrl: String?,
    val shareUrl: String,
    val socialHeadline: String?,
    val authorNames: List<String>,
    val topicKey: String,
    val publishedDate: LocalDateTime,
    val primaryTag: String?,
    val tagsList: List<String>,
    val isCommentsOpen: Boolean,
    val isSubscriptionRequired: Boolean,
    val isAffiliate: Boolean,
    val utmParams: UtmParams?,
    val referrer: String?,
)
