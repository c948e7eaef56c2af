/*
 * Suspend function object that deletes one article id from the executor's removed-id and
 * pending-removal-job collections.
 */
package com.jaltevio.savedarticles.ui

import kotlinx.coroutines.CoroutineScope

internal class RemoveArticleFromStoreContinuation(
    private val executor: SavedArticlesExecutor,
    private val articleId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.removedArticleIds.remove(articleId)
        // The same articleId is the key in both collections.
        executor.pendingRemovalJobs.remove(articleId)
    }
}
