package com.jaltevio.savedarticles.ui

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

class SavedArticlesStoreFactory(
    internal val storeFactory: StoreFactory,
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
    class InitialLoadAction : CoroutineBootstrapper<SavedArticlesLoginAction>() {
        override fun invoke() {
            dispatch(SavedArticlesLoginAction.CheckLoggedInStatusAction)
        }
    }

    object SavedArticlesReducer : Reducer<SavedArticlesStore.State, SavedArticlesState> {
        override fun SavedArticlesStore.State.reduce(
            msg: SavedArticlesState
        ): SavedArticlesStore.State {
            return when (msg) {
                is SavedArticlesState.UnauthenticatedState -> SavedArticlesStore.State.Unauthenticated
                is SavedArticlesState.LoadingState -> SavedArticlesStore.State.Loading
                is SavedArticlesState.EmptyState -> SavedArticlesStore.State.Empty
                is SavedArticlesState.SavedArticlesReadyState -> SavedArticlesStore.State.Show(msg.savedArticles, msg.isInArticleDetail)
                is SavedArticlesState.ErrorState -> SavedArticlesStore.State.Error(msg.t)
            }
        }
    }
}
