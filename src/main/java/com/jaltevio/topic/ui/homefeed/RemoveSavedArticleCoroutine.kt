/*
 * Removes one saved article by id through the executor's saved-articles repository, as a
 * suspending function that takes the coroutine scope.
 */
package com.jaltevio.topic.ui.homefeed

import kotlinx.coroutines.CoroutineScope

internal class RemoveSavedArticleCoroutine(
    private val executor: HomeFeedExecutor,
    private val articleId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.savedArticlesRepository.removeArticles(listOf(articleId))
    }
}
