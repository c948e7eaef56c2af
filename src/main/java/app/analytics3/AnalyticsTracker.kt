package app.analytics3

import com.jaltevio.domain.model.ArticleUi

/** The analytics of an article's comments. */
interface AnalyticsTracker {
    fun trackError(article: ArticleUi, error: String)

    fun trackAdded(article: ArticleUi)

    fun trackViewed(article: ArticleUi)
}
