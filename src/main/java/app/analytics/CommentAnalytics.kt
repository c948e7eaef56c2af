package app.analytics

import app.analytics2.toTrackingMap
import app.analytics3.PageAnalytics
import article.mapping.toTrackingModel
import aq.ConsentFlagProvider
import com.jaltevio.domain.model.ArticleUi
import vt.ConsentDelegate
import yl.AnalyticsService

class CommentAnalytics(
    private val analyticsService: AnalyticsService,
    private val consentDelegate: ConsentDelegate
) : PageAnalytics,
    ConsentFlagProvider by consentDelegate {
    override fun trackError(article: ArticleUi, error: String) {
        if (!consentDelegate.consentFlag().get()) return
        article
            .toTrackingModel()
            .toTrackingMap()
            .apply { if (error.isNotEmpty()) put("comment error code", error) }
            .also { analyticsService.trackEvent("comments error", it) }
    }

    override fun trackAdded(article: ArticleUi) {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent(
            "comment added",
            mapOf(
                "article ID" to article.articleId,
                "headline" to article.summaryText,
                "author name" to article.authors.map { it.authorName }.joinToString("|"),
                "primary tag" to article.primaryTag?.name
            )
        )
    }

    override fun trackViewed(article: ArticleUi) {
        if (!consentDelegate.consentFlag().get()) return
        article
            .toTrackingModel()
            .toTrackingMap()
            .also { analyticsService.trackEvent("comments viewed", it) }
    }
}
