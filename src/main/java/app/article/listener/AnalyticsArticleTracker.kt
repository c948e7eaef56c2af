/*
 * Reports one article's reading events to the analytics service and also folds each one into a
 * stored engagement record. Every track method first sends an event through track, which checks
 * the consent flag, then calls engage, which reads or creates the record and saves an updated copy
 * in a coroutine of the given scope. start and stop measure time on the article and must come in
 * that order: stop sends nothing unless start ran since the last stop.
 */
package app.article.listener

import analytics.service.AnalyticsService
import app.article.ArticleEngagement
import app.privacy.ConsentDelegate
import app.repository.EngagementRepository
import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * [ArticleTracker] that keeps the reader's engagement with the article (the reading history reads it) and sends it
 * to the analytics service, with consent.
 */
class AnalyticsArticleTracker(
    private val analyticsService: AnalyticsService,
    private val consentDelegate: ConsentDelegate,
    private val article: ArticleUi,
    private val engagementRepository: EngagementRepository,
    private val scope: CoroutineScope,
) : ArticleTracker {
    /**
     * Zero means the timer isn't running; start sets it and stop resets it.
     */
    private var startedAt = 0L

    /**
     * The article id and topic go on every event; extra is added after them, so a key in extra
     * replaces the base value.
     */
    private fun track(name: String, extra: Map<String, Any?> = emptyMap()) {
        if (!consentDelegate.consentFlag().get()) return
        analyticsService.trackEvent(name, mapOf("article id" to article.articleId, "topic" to article.topicKey) + extra)
    }

    /**
     * Each call launches its own coroutine and stamps updatedAt itself, so updaters only change
     * counters; it doesn't read the consent flag.
     */
    private fun engage(update: (ArticleEngagement) -> ArticleEngagement) {
        scope.launch {
            val engagement = engagementRepository.createOrIgnoreEngagement(article.articleId, article.title.orEmpty())
            engagementRepository.saveEngagement(update(engagement).copy(updatedAt = Clock.System.now()))
        }
    }

    override fun start() {
        startedAt = System.currentTimeMillis()
    }

    /**
     * Whole seconds by integer division: a start 4500 ms before stop sends 4.
     */
    override fun stop() {
        if (startedAt == 0L) return
        track("article time spent", mapOf("seconds" to (System.currentTimeMillis() - startedAt) / 1000))
        startedAt = 0L
    }

    override fun trackArticleShown() {
        track("article shown")
        engage { it.copy(views = it.views + 1) }
    }

    override fun trackArticleSaved() {
        track("article saved")
        engage { it.copy(savedArticle = true) }
    }

    override fun trackScrollDepth(percent: Int) {
        track("article scrolled", mapOf("percent" to percent))
        // Keeps the deepest scroll: 60 then 30 leaves 60.
        engage { it.copy(scrollDepth = maxOf(it.scrollDepth, percent)) }
    }

    override fun trackContentOpened() {
        track("article content opened")
        engage { it.copy(linksOpened = it.linksOpened + 1) }
    }

    override fun trackAuthorFollowed() {
        track("author followed")
        engage { it.copy(authorsViewed = it.authorsViewed + 1) }
    }

    override fun trackImageOpened() {
        track("article image opened")
        engage { it.copy(imagesViewed = it.imagesViewed + 1) }
    }

    override fun trackTagClicked() {
        track("article tag clicked")
        engage { it.copy(tagsViewed = it.tagsViewed + 1) }
    }

    override fun trackShared() {
        track("article shared")
        engage { it.copy(shares = it.shares + 1) }
    }
}
