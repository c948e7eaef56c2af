/*
 * Suspend function object that posts an effect asking the UI to show the saved-article snackbar;
 * the scope argument is not used.
 */
package com.jaltevio.mynews.ui.latestnews

import kotlinx.coroutines.CoroutineScope

class AddToSavedArticlesLambda(private val executor: LatestNewsExecutor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        executor.postEffect(LatestNewsContract.LatestNewsEffect.ShowSavedArticleSnackbar(showSavedArticle = true))
    }
}
