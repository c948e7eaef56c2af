/*
 * Fetches the saved articles and turns the result into store state and navigation effects for the
 * saved-articles screen. Every state change and effect is posted on the executor's main context,
 * while fetching and mapping run on the caller's context.
 */
package com.jaltevio.savedarticles.ui

import app.feed.view.HomeFeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import result.onFailure
import result.onSuccess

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
                // The effect carries the fetched list as returned, before it is mapped into feed
                // items.
                executor.emitEffect(SavedArticlesStore.NavEvent.RequestMantisData(articles = articleIds))
            }
            // Access level and sign-in status are queried again for every article, so three
            // articles make three calls to each.
            val feedItems = articleIds.map {
                HomeFeedItem.Article(
                    articleUi = it,
                    style = executor.resolveAccessLevel(),
                    isSubscriptionActive = executor.subscriptionRepository.isSignedIn(),
                )
            }
            // An empty fetch yields EmptyState rather than a ready state with no items.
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
                            savedArticles = feedItems,
                        ),
                    )
                }
            }
            // Sent only after the new state, so the removal event follows the refreshed list.
            if (refresh) {
                withContext(executor.mainContext) {
                    executor.emitEffect(SavedArticlesStore.NavEvent.SavedArticleRemoved)
                }
            }
        }.onFailure {
            // On failure the state becomes ErrorState holding the failure value.
            withContext(executor.mainContext) {
                executor.state(
                    newState = SavedArticlesState.ErrorState(
                        (it as Throwable),
                    ),
                )
            }
        }
    }
}
