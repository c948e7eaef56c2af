/*
 * Runs as a suspending block on a coroutine scope and saves one article by handing its id to the
 * executor's saved-articles repository.
 */
package com.jaltevio.topic.ui.homefeed

import kotlinx.coroutines.CoroutineScope

internal class AddSavedArticleContinuation(
    private val executor: HomeFeedExecutor,
    private val articleId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            executor.savedArticlesRepository.saveArticles(listOf(articleId))
        }
}
