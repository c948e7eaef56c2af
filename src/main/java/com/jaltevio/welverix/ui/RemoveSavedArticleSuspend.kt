/*
 * Removes one article id through the executor's repository; only if that call returns without
 * throwing does it clear the bookmark flag and publish the unsaved side effect, otherwise the
 * error is logged.
 */
package com.jaltevio.welverix.ui

import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal class RemoveSavedArticleSuspend(
  private val executor: WelveRixExecutor,
  private val articleId: String,
  private val articleUi: ArticleUi
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    runCatching {
      executor.savedArticlesRepository.removeArticles(listOf(articleId))
      Unit
    }.onSuccess {
      articleUi.isBookmarked = false
      executor.publishSavedArticleSideEffect(false)
    }.onFailure {
      Logger.e(it)
    }
  }
}
