package app.article.listener

import analytics.service.AnalyticsService
import app.privacy.ConsentDelegate
import com.jaltevio.domain.model.ArticleUi

/** [ArticleTracker] that sends the reader's engagement to the analytics service, with consent. */
class AnalyticsArticleTracker(
    private val analyticsService: AnalyticsService,
    private val consentDelegate: ConsentDelegate,
    private val article: ArticleUi
) : ArticleTracker {
    private var startedAt = 0L

    private fun track(name: String, extra: Map<String, Any?> = emptyMap()) {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent(name, mapOf("article id" to article.articleId, "topic" to article.topicKey) + extra)
    }

    override fun start() {
        startedAt = System.currentTimeMillis()
    }

    override fun stop() {
        if (startedAt == 0L) return
        track("article time spent", mapOf("seconds" to (System.currentTimeMillis() - startedAt) / 1000))
        startedAt = 0L
    }

    override fun trackArticleShown() = track("article shown")
    override fun trackArticleSaved() = track("article saved")
    override fun trackScrollDepth(percent: Int) = track("article scrolled", mapOf("percent" to percent))
    override fun trackContentOpened() = track("article content opened")
    override fun trackAuthorFollowed() = track("author followed")
    override fun trackImageOpened() = track("article image opened")
    override fun trackTagClicked() = track("article tag clicked")
    override fun trackShared() = track("article shared")
}
