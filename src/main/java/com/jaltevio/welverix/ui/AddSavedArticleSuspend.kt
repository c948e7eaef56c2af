/*
 * Saves one article id through the executor's repository; only if that call returns without
 * throwing does it mark the article bookmarked and publish the saved side effect, otherwise the
 * error is logged.
 */
package com.jaltevio.welverix.ui

import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal class AddSavedArticleSuspend(
  private val executor: WelveRixExecutor,
  private val articleId: String,
  private val articleUi: ArticleUi
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    runCatching {
      executor.savedArticlesRepository.saveArticles(listOf(articleId))
      Unit
    }.onSuccess {
      articleUi.isBookmarked = true
      executor.publishSavedArticleSideEffect(true)
    }.onFailure {
      Logger.e(it)
    }
  }
}
