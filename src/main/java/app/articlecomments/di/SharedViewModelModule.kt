package app.articlecomments.di

import androidx.lifecycle.SavedStateHandle
import app.comments.ArticleCommentState
import app.comments.domain.ArticleCommentsRepository
import app.repository.ArticleRepository
import app.state.itemListOf
import app.statelist.ItemList
import articlecomments.ui.common.ArticleCommentsAnalytics
import articlecomments.ui.common.SharedArticleCommentsUiEventsHandler
import kotlinx.coroutines.runBlocking

object SharedViewModelModule {

    fun provideArticleCommentsRepository(
        handle: SavedStateHandle,
        articleRepository: ArticleRepository,
        factory: ArticleCommentsRepository.Factory
    ): ArticleCommentsRepository {
        val articleId = handle.get<String>("articleId")
        require(articleId != null) { "Article id required" }
        val article = runBlocking {
            articleRepository.fetchArticle(articleId)
        }
        require(article != null) { "Article not found" }

        return factory.create(article)
    }

    fun createCommentsStateHolder(): ItemList<ArticleCommentState> {
        return itemListOf()
    }

    fun createCommentsAnalytics(): ArticleCommentsAnalytics {
        return SharedArticleCommentsUiEventsHandler()
    }
}
