/*
 * Flow builder body that fetches the latest news articles from the executor's repository and emits
 * that one list to the collector.
 */
package com.jaltevio.mynews.ui.latestnews

import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.flow.FlowCollector

class ArticlesFlowLambda(private val executor: LatestNewsExecutor) : suspend (FlowCollector<List<ArticleUi>>) -> Unit {
    override suspend fun invoke(collectorArticleUi: FlowCollector<List<ArticleUi>>) = collectorArticleUi.emit(
        executor.articleRepository.getLatestNewsArticles()
    )
}
