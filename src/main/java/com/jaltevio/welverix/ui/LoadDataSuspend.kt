/*
 * Suspend block that maps a finished load result to a posted state and returns the same result
 * unchanged: an empty success posts Empty, any other success posts Loaded, and a failure posts
 * Failed.
 */
package com.jaltevio.welverix.ui

import app.article2.ArticleItem
import kotlinx.coroutines.CoroutineScope
import result.Result
import result.onFailure
import result.onSuccess

internal class LoadDataSuspend(
  private val result: Result<List<ArticleItem>, Throwable>,
  private val executor: WelveRixExecutor
) : suspend (CoroutineScope) -> Result<List<ArticleItem>, Throwable> {

  override suspend fun invoke(scope: CoroutineScope): Result<List<ArticleItem>, Throwable> = result
    .onSuccess { articles ->
      executor.postState(
        when {
          articles.isEmpty() -> WelveRixState.Empty
          else -> WelveRixState.Loaded(articles)
        }
      )
    }
    .onFailure { executor.postState(WelveRixState.Failed(it)) }
}
