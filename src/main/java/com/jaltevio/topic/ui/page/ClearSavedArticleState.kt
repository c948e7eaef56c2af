/*
 * Hides the saved-article snackbar when invoked as a suspend function, by sending an effect
 * through the executor.
 */
package com.jaltevio.topic.ui.page

import kotlinx.coroutines.CoroutineScope

internal class ClearSavedArticleState(
    private val executor: TopicExecutor,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.sendEffect(TopicPageContract.Effect.ShowSavedArticleSnackbar(false))
    }
}
