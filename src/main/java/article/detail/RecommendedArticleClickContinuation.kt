/*
 * Turns a recommended-article click into an article deep-link event on the event bus, carrying the
 * event's url, article id and referrer; the scope is never used.
 */
package article.detail

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

internal class RecommendedArticleClickContinuation(
    private val event: ArticleViewModel.Event.RecommendedArticleClicked
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.dispatch(
            AppEvent.ArticleDeepLinkClickedEvent(
                event.url,
                event.articleId,
                event.referrer,
            )
        )
    }
}
