/*
 * Connects the saved-articles fragment to an MVIKotlin store that is built once per ViewModel from
 * SavedArticlesStoreFactory, with logging around the default factory and the injected executor.
 * bindView ties three bindings to the view lifecycle: store states go to the view, labels go to
 * handleSideEffect, and view events are turned into Intent2 values and fed to the store. onRetry
 * sends a load intent directly, and onCleared disposes the store.
 */
package com.jaltevio.savedarticles.ui

import androidx.lifecycle.ViewModel
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SavedArticlesViewModel(
    savedArticlesExecutor: SavedArticlesExecutor
) : ViewModel() {

    private val store = SavedArticlesStoreFactory(com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory(com.arkivanov.mvikotlin.main.store.DefaultStoreFactory()), savedArticlesExecutor).createStore()
    /**
     * MappedActionCollector turns each event into an intent through this reference, so it is the
     * single mapping point between view events and store intents.
     */
    private val actionMapper: (SavedArticlesEvent) -> SavedArticlesStore.Intent2 = ::toAction

    override fun onCleared() {
        super.onCleared()

        // The store is disposed only when the ViewModel is cleared, so it outlives each view
        // binding, which bindView ties to the view's lifecycle.
        store.dispose()
    }

    fun onRetry() {
        // Goes straight to the store rather than through view.events, so a retry needs no
        // SavedArticlesEvent.
        store.accept(SavedArticlesStore.Intent2.LoadSavedArticles)
    }

    fun bindView(view: SavedArticlesFragment, lifecycle: com.arkivanov.essenty.lifecycle.Lifecycle) {
        // CREATE_DESTROY keeps the bindings active from the lifecycle's create until its destroy.
        com.arkivanov.mvikotlin.extensions.coroutines.bind(lifecycle, com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode.CREATE_DESTROY) { bindViewState(view, this) }
    }

    private fun bindViewState(view: SavedArticlesFragment, bind: com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder) {
        with(bind) { store.states bindTo view }
        with(bind) { store.labels bindTo { event ->
            view.handleSideEffect(event)
        } }
        with(bind) {
            // Each event from view.events reaches the store as the Intent2 that toAction picks.
            MappedActionFlow(view.events, this@SavedArticlesViewModel) bindTo
            store
        }
    }

    private fun toAction(event: SavedArticlesEvent): SavedArticlesStore.Intent2 {
        // The when has no else, so it must cover every SavedArticlesEvent subtype; adding a
        // subtype will not compile until it gets a branch here.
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

    /**
     * A cold flow: each collect subscribes to upstream again and emits one mapped intent per
     * event, in order, on the collecting coroutine.
     */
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
                // Emitting suspends until downstream accepts the intent, so upstream is not read
                // ahead of the store.
                downstream.emit(viewModel.actionMapper(value))
            }
        }
    }
}
