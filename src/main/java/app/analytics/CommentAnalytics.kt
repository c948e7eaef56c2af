package app.analytics

import app.analytics2.toTrackingMap
import app.analytics3.AnalyticsTracker
import article.mapping.toTrackingModel
import app.consent.ConsentFlagProvider
import com.jaltevio.domain.model.ArticleUi
import app.privacy.ConsentDelegate
import analytics.service.AnalyticsService

/**
 * Reports comment events for an article, and each one is sent only while the consent flag from
 * ConsentDelegate is on. The error and view events reuse the article's shared tracking map, built
 * by toTrackingModel and then toTrackingMap. The added event builds its own smaller map directly
 * from the article fields.
 */
class CommentAnalytics(
    private val analyticsService: AnalyticsService,
    private val consentDelegate: ConsentDelegate
) : AnalyticsTracker,
    ConsentFlagProvider by consentDelegate {
    override fun trackError(article: ArticleUi, error: String) {
        if (!consentDelegate.consentFlag().get()) return
        // The map returned by toTrackingMap is written to in place, so it has to be mutable. An
        // empty error string leaves the comment error code key out, so the error event still goes
        // out without it.
        toTrackingModel(article)
            .toTrackingMap()
            .apply { if (error.isNotEmpty()) put("comment error code", error) }
            .also { analyticsService.trackEvent("comments error", it) }
    }

    override fun trackAdded(article: ArticleUi) {
        if (!consentDelegate.consentFlag().get()) return
        // Authors are joined with a pipe: authors A and B give "A|B", and no authors give an empty
        // string. A missing primary tag puts null under its key.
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
        toTrackingModel(article)
            .toTrackingMap()
            .also { analyticsService.trackEvent("comments viewed", it) }
    }
}
