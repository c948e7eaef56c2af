package app.article.listener

import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope

/** Engagement with one article: time on it and what the reader does there. */
interface ArticleTracker {
    fun start()
    fun stop()
    fun trackArticleShown()
    fun trackArticleSaved()
    fun trackScrollDepth(percent: Int)
    fun trackContentOpened()
    fun trackAuthorFollowed()
    fun trackImageOpened()
    fun trackTagClicked()
    fun trackShared()

    fun interface ArticleTrackerFactory {
        fun create(article: ArticleUi, scope: CoroutineScope): ArticleTracker
    }
}
