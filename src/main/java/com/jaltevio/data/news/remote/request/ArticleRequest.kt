/*
 * Fetches one article over the network, maps it into a stored record and a UI model, stores the
 * record and wraps the outcome in a Result. Network errors and a null mapping both come back as
 * Failure rather than being thrown. The saved flag combines a repository lookup with the session's
 * login state.
 */
package com.jaltevio.data.news.remote.request

import app.config2.AppConfigSource
import io.ArticleRepository
import io.toArticleUi
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.remote.NewsApi
import app.feed.ArticleRequestResult
import config.FlavorConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import auth2.SessionManager2
import app.news.mapping.articleMapper
import result.Failure
import result.Result
import result.Success
import result.getOrNull

class ArticleRequest(
    private val newsApi: NewsApi,
    private val articleDao: ArticleRepository,
    private val loginRepository: SessionManager2,
    private val flavorConfig: FlavorConfig,
    private val appConfigDataSource: AppConfigSource,
) {

    /**
     * True only when the repository marks the article as saved for the current user's uid and the
     * session is both logged in and authenticated. The uid is null when user info is unavailable,
     * and the repository lookup always runs first.
     */
    private fun isSaved(article: ArticleDbo): Boolean =
        articleDao.isSavedByUser(
            article.articleId,
            loginRepository.userInfoResult.getOrNull()?.uid,
        ) && loginRepository.isLoggedIn && loginRepository.isAuthenticated()


    suspend fun execute(
        url: String,
        requestedArticleId: String,
    ): Result<ArticleRequestResult, Throwable> {

        // Only the network fetch is turned into a failure result; the fetch is retried up to two times.
        val article = try {
            flow { emit(newsApi.getArticle(url)) }
                .retry(2L)
                .first()
        } catch (e: Throwable) {
            return Failure(e)
        }

        val mapped = articleMapper(
            publicationName = flavorConfig.publicationName,
            isPodcastEnabled = appConfigDataSource.isUpdateRequired,
            areImageAlternatesEnabled = flavorConfig.isImageAlternatesEnabled,
        ).invoke(article)

        return if (mapped == null) Failure(NullPointerException("Article Ui is null"))
        else {

            val articleUi = mapped.toArticleUi(
                topicKey = "general_taco",
                isSaved = isSaved(mapped),
            )
            // The record is written only when mapping returned a value, and only after isSaved has
            // read that article's saved state.
            articleDao.updateArticle(mapped)
            Success(ArticleRequestResult(requestedArticleId, articleUi))
        }
    }

}
