package com.jaltevio.savedarticles.ui

import app.feed.view.HomeFeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the saved articles and publishes the matching state; when [refresh] is set,
 * also reports that a saved article was removed.
 */
internal class LoadSavedArticlesSuspend(
    private val executor: SavedArticlesExecutor,
    private val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.savedArticlesRepository.fetchArticles().onSuccess { articleIds ->
            withContext(executor.mainContext) {
                executor.emitEffect(SavedArticlesStore.NavEvent.MantisDataRequested(articlesData = articleIds))
            }
            val feedItems = articleIds.map {
                HomeFeedItem.Article(
                    articleId = it,
                    accessLevel = executor.accessLevel,
                    isOfflineMode = executor.subscriptionRepository.isOfflineMode(),
                )
            }
            if (feedItems.isEmpty()) {
                withContext(executor.mainContext) {
                    executor.state(
                        newState = SavedArticlesState.EmptyState,
                    )
                }
            } else {
                withContext(executor.mainContext) {
                    executor.state(
                        newState = SavedArticlesState.SavedArticlesReadyState(
                            articleIdList = feedItems,
                        ),
                    )
                }
            }
            if (refresh) {
                withContext(executor.mainContext) {
                    executor.emitEffect(SavedArticlesStore.NavEvent.SavedArticleRemoved)
                }
            }
        }.onFailure {
            executor.state(
                newState = SavedArticlesState.ErrorState(
                    (it as Throwable),
                ),
            )
        }
    }
}
