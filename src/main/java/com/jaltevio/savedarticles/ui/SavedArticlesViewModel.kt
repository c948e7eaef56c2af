package com.jaltevio.savedarticles.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SavedArticlesViewModel(
    savedArticlesExecutor: SavedArticlesExecutor
) : ViewModel() {

    private val store = SavedArticlesStoreFactory(sa.d_2(ta.b_2()), savedArticlesExecutor).createStore()
    private val actionMapper: (SavedArticlesEvent) -> SavedArticlesStore.Intent2 = ::toAction

    override fun onCleared() {
        super.onCleared()

        store.dispose()
    }

    fun onRetry() {
        store.accept(SavedArticlesStore.Intent2.LoadSavedArticles)
    }

    fun bindView(view: SavedArticlesFragment, lifecycle: ka.d_2) {
        qa.b_2.c(lifecycle, ma.c_2.CREATE_DESTROY) { bindViewState(view, it) }
    }

    private fun bindViewState(view: SavedArticlesFragment, bind: qa.d_2) {
        bind.a(qa.n_2.b(store), view)
        bind.c(qa.n_2.a(store)) { event ->
            view.handleSideEffect(event)
        }
        bind.b(
            MappedActionFlow(qa.o_2.a(view), this),
            store
        )
    }

    private fun toAction(event: SavedArticlesEvent): SavedArticlesStore.Intent2 {
        return when (event) {
            is SavedArticlesEvent.ArticleClicked -> SavedArticlesStore.Intent2.ArticleClicked(event.position)
            is SavedArticlesEvent.CommentClicked -> SavedArticlesStore.Intent2.CommentClicked(event.position)
            is SavedArticlesEvent.TagClicked -> SavedArticlesStore.Intent2.TagClicked(event.position)
            is SavedArticlesEvent.UpdatedFromArticleDetail -> SavedArticlesStore.Intent2.UpdatedFromArticleDetailIntent
            is SavedArticlesEvent.LoginStatusUpdated -> SavedArticlesStore.Intent2.LoginStatusUpdated
            is SavedArticlesEvent.UndoRemoveSavedArticle -> SavedArticlesStore.Intent2.UndoRemoveSavedArticleIntent
            is SavedArticlesEvent.RemoveSavedArticle -> SavedArticlesStore.Intent2.RemoveSavedArticleIntent(event.position)
            is SavedArticlesEvent.RequestMantisData -> SavedArticlesStore.Intent2.RequestMantisData(event.articles)
            SavedArticlesEvent.TrackSavedArticlesOpened -> SavedArticlesStore.Intent2.TrackSavedArticlesOpened
        }
    }

    private class MappedActionFlow(
        private val upstream: Flow<SavedArticlesEvent>,
        private val viewModel: SavedArticlesViewModel
    ) : Flow<SavedArticlesStore.Intent2> {

        override suspend fun collect(collector: FlowCollector<SavedArticlesStore.Intent2>) {
            upstream.collect(MappedActionCollector(collector, viewModel))
        }

        private class MappedActionCollector(
            private val downstream: FlowCollector<SavedArticlesStore.Intent2>,
            private val viewModel: SavedArticlesViewModel
        ) : FlowCollector<SavedArticlesEvent> {

            override suspend fun emit(value: SavedArticlesEvent) {
                downstream.emit(viewModel.actionMapper(value))
            }
        }
    }
}
