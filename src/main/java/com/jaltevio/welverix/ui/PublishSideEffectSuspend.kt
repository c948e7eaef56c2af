/*
 * A suspend action that, when invoked, posts the article-saved snackbar label through the
 * executor.
 */
package com.jaltevio.welverix.ui

import kotlinx.coroutines.CoroutineScope

internal class PublishSideEffectSuspend(
  private val executor: WelveRixExecutor,
  private val isArticleSaved: Boolean
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The flag fixed at construction is forwarded unchanged on every invocation.
    executor.postLabel(WelveRixStore.WelveRixLabel.ShowArticleSavedSnackBar(isArticleSaved))
  }
}
