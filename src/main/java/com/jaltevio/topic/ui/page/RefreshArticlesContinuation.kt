/*
 * Suspend block that passes a list of articles to the executor as a request-data effect, leaving
 * the list unchanged.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope

internal class RefreshArticlesContinuation(
    private val executor: TopicExecutor,
    private val articles: List<ArticleUi>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is sent as given, so an empty list still produces an effect.
        executor.sendEffect(
            TopicPageContract.Effect.RequestMantisData(articles),
        )
    }
}
