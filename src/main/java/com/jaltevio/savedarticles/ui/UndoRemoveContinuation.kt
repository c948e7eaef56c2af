/*
 * Suspend function object that saves one article id again through the executor's repository,
 * wrapped in a one-element list.
 */
package com.jaltevio.savedarticles.ui

import kotlinx.coroutines.CoroutineScope

internal class UndoRemoveContinuation(
    private val executor: SavedArticlesExecutor,
    private val articleId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.savedArticlesRepository.saveArticles(listOf(articleId))
    }
}
