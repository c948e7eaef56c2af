/*
 * Sends one analytics event per article it is told about, with the article id, topic and article
 * type, only while the consent flag is set. It exposes the consent flag by delegating
 * ConsentFlagProvider to the same consent delegate.
 */
package app.article.listener

import analytics.service.AnalyticsService
import app.consent.ConsentFlagProvider
import app.privacy.ConsentDelegate
import com.jaltevio.domain.model.ArticleUi

class ArticleEngagementTracker(
    private val analyticsService: AnalyticsService,
    private val consentDelegate: ConsentDelegate
) : ArticleUiListener,
    ConsentFlagProvider by consentDelegate {

    override fun onArticle(articleUi: ArticleUi) {
        if (!consentDelegate.consentFlag().get()) return
        val params = mapOf("article id" to articleUi.articleId, "topic" to articleUi.topicKey, "article type" to articleUi.articleType)
        analyticsService.trackEvent(name = "article saved", properties = params)
    }
}
