package com.jaltevio.savedarticles.ui

import na.c_2
import na.g_2
import qa.f_2

class SavedArticlesStoreFactory(
    internal val storeFactory: g_2,
    val savedArticlesExecutor: SavedArticlesExecutor,
) {
    /**
     * A store controlling a screen for showing a users saved articles
     * @param autoInit If false, the store is not initialised automatically and has to be initialised by the caller
     */
    fun createStore(autoInit: Boolean = true): SavedArticlesStore = SavedArticlesStoreImpl(
        factory = this,
        autoInit = autoInit
    )

    // Checks the login status as soon as the store starts
    class InitialLoadAction : f_2<SavedArticlesLoginAction>() {
        override fun invoke() {
            b(SavedArticlesLoginAction.CheckLoggedInStatusAction)
        }
    }

    object SavedArticlesReducer : c_2<SavedArticlesStore.State, SavedArticlesState> {
        override fun SavedArticlesStore.State.a(
            msg: SavedArticlesState
        ): SavedArticlesStore.State {
            return when (msg) {
                is SavedArticlesState.UnauthenticatedState -> SavedArticlesStore.State.Unauthenticated
                is SavedArticlesState.SavedArticlesLoadingState -> SavedArticlesStore.State.Loading
                is SavedArticlesState.EmptyState -> SavedArticlesStore.State.Empty
                is SavedArticlesState.SavedArticlesReadyState -> SavedArticlesStore.State.Content2(msg.savedArticles, msg.isInArticleDetail)
                is SavedArticlesState.ErrorState -> SavedArticlesStore.State.Error(msg.error)
            }
        }
    }
}
