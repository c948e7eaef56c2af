/*
 * Supplies the shared comments dependencies: a repository for the article named in the saved
 * state, an empty observable list of comment states and an analytics handler.
 */
package app.articlecomments.di

import androidx.lifecycle.SavedStateHandle
import app.comments.ArticleCommentState
import app.comments.repository.ArticleCommentsRepository
import app.repository.ArticleProvider as ArticleRepository
import androidx.compose.runtime.mutableStateListOf as itemListOf
import androidx.compose.runtime.snapshots.SnapshotStateList as ItemList
import articlecomments.ui.common.ArticleCommentsStore as ArticleCommentsAnalytics
import articlecomments.ui.common.SharedArticleCommentsUiEventsHandler
import kotlinx.coroutines.runBlocking

object SharedViewModelModule {

    fun provideArticleCommentsRepository(
        handle: SavedStateHandle,
        articleRepository: ArticleRepository,
        factory: ArticleCommentsRepository.Factory
    ): ArticleCommentsRepository {
        // A missing articleId, or an article the repository does not return, fails with
        // IllegalArgumentException through require.
        val articleId = handle.get<String>("articleId")
        require(articleId != null) { "Article id required" }
        // runBlocking waits for the suspending fetch so this plain function can return the
        // repository directly.
        val article = runBlocking {
            articleRepository.fetchArticle(articleId)
        }
        require(article != null) { "Article not found" }

        return factory.create(article)
    }

    /**
     * Each call returns a new empty snapshot list, so Compose readers recompose when its items
     * change.
     */
    fun createCommentsStateHolder(): ItemList<ArticleCommentState> {
        return itemListOf()
    }

    fun createCommentsAnalytics(): ArticleCommentsAnalytics {
        return SharedArticleCommentsUiEventsHandler()
    }
}
