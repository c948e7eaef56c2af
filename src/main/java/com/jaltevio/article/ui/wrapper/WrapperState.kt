package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic

sealed class WrapperState {

    data object LoadingArticles : WrapperState()
    data class SetCurrentArticle(val articleUi: ArticleUi) : WrapperState()
    data class SetCurrentTopic(val topic: Topic?) : WrapperState()
    data object ArticlesLoadingFailed : WrapperState()

    data class Articles(
        val articles: List<ArticleUi>,
        val handle: ArticlePagerState
    ) : WrapperState()

    data class SetCurrentPagerPosition(val currentPagerPosition: Int) : WrapperState()
}
