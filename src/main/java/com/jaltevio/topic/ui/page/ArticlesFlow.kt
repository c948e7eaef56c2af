/*
 * Exposes a topic's articles as a cold flow that emits the whole repository list once.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun articlesFlow(executor: TopicExecutor, topicKey: String): Flow<List<ArticleUi>> =
    flow {
        // This runs on each collection, so every collector triggers a fresh lookup for topicKey.
        val rawArticles = executor.articleRepository.getArticlesByTopicKey(topicKey)
        emit(rawArticles)
    }
