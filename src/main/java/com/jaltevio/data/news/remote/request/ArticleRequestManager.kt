/*
 * Turns an article id into the article endpoint URL from app config and runs ArticleRequest.
 * getArticle hands the Result straight back to the caller. requestArticle instead publishes the
 * Result on EventBus as either a content event or an error event. requestArticle does its fetch on
 * the injected dispatcher. Each event emission is launched in a fresh Main-dispatcher scope, which
 * the caller neither waits for nor cancels.
 */
package com.jaltevio.data.news.remote.request

import android.annotation.SuppressLint
import app.config2.AppConfigSource
import analytics.AppEvent
import analytics.EventBus
import app.feed.ArticleRequestResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import result.Failure
import result.Result
import result.onFailure
import result.onSuccess
import app.article3.ArticleApiUrls

interface ArticleRequestManager {
    suspend fun requestArticle(articleId: String, referrer: String? = null)
    suspend fun getArticle(articleId: String): Result<ArticleRequestResult, Throwable>

    class Impl(
        private val articleRequest: ArticleRequest,
        private val ioContext: CoroutineDispatcher,
        private val appConfigDataSource: AppConfigSource,
    ) : ArticleRequestManager {

        private fun buildArticleUrl(articleApiUrl: String, articleId: String): String =
            ArticleApiUrls.articleUrl(
                articleApiUrl,
                appConfigDataSource.feedbackUrl ?: "",
                articleId,
            )

        override suspend fun getArticle(articleId: String): Result<ArticleRequestResult, Throwable> {
            // A missing home URL fails fast with a Failure and makes no network call. A missing
            // feedback URL is not an error: it is passed to the URL builder as an empty string.
            val articleApiUrl = appConfigDataSource.homeUrl ?: run {
                return Failure(
                    NullPointerException("Article API url is null"),
                )
            }

            return articleRequest.execute(buildArticleUrl(articleApiUrl, articleId), articleId)
        }

        @SuppressLint("CheckResult")
        override suspend fun requestArticle(articleId: String, referrer: String?) {
            // coroutineScope keeps requestArticle suspended until the launched fetch has finished.
            // Callers therefore resume once the event emission has been started, not once it has
            // been delivered.
            coroutineScope {
                launch(ioContext) {
                    getArticle(articleId)
                        .onSuccess { value -> onResponse(value, referrer) }
                        .onFailure { throwable -> onErrorResponse(articleId, throwable) }
                }
            }
        }

        private fun onErrorResponse(articleId: String, throwable: Throwable) {
            CoroutineScope(Dispatchers.Main).launch {
                EventBus.emit(
                    AppEvent.ArticleRequestErrorEvent(articleId = articleId, throwable = throwable),
                )
            }

        }

        private fun onResponse(value: ArticleRequestResult, referrer: String?) {
            CoroutineScope(Dispatchers.Main).launch {
                EventBus.emit(
                    AppEvent.ArticleRequestContentEvent(articleResult = value, referrer = referrer),
                )
            }

        }
    }
}
