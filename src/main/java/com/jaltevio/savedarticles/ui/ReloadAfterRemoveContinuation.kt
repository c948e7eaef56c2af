/*
 * Suspend function object that, when invoked, makes the executor load saved articles again with
 * the flag set to true.
 */
package com.jaltevio.savedarticles.ui

import kotlinx.coroutines.CoroutineScope

internal class ReloadAfterRemoveContinuation(
    private val executor: SavedArticlesExecutor,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.loadSavedArticles(true)
    }
}
