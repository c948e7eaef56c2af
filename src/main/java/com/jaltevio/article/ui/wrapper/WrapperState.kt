/*
 * Sealed wrapper states, ranging from plain loading and failure markers to cases that each carry a
 * value such as an article, topic, list or pager position.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic

sealed class WrapperState {

    data object LoadingArticles : WrapperState()
    data class SetCurrentArticleState(val articleUi: ArticleUi) : WrapperState()
    /**
     * The topic is nullable here, unlike in WrapperMessage.SetCurrentTopic.
     */
    data class SetCurrentTopicState(val topic: Topic?) : WrapperState()
    data object ArticlesLoadingFailed : WrapperState()

    data class Articles(
        val articles: List<ArticleUi>,
        val handle: ArticleItemProvider
    ) : WrapperState()

    data class SetCurrentPagerPositionState(val currentPagerPosition: Int) : WrapperState()
}
