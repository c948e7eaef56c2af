/*
 * Connects a view to an MVIKotlin store built from a logging-wrapped default factory and the
 * injected executor. While the view's lifecycle is between create and destroy, the view receives
 * store states, labels go to its side-effect handler, and view events are mapped to intents and
 * fed back. Separately, article-read events from the global event bus trigger a refresh for as
 * long as the view model lives.
 */
package com.jaltevio.welverix.ui

import analytics.AppEvent
import analytics.EventBus
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

class WelveRixViewModel(
    welveRixExecutor: WelveRixExecutor,
) : ViewModel() {

    private val store = WelveRixStoreFactory(
        LoggingStoreFactory(DefaultStoreFactory()),
        welveRixExecutor,
    ).createStore()

    init {
        // Reload the digest whenever an article-read event is published.
        viewModelScope.launch {
            // The collector runs in viewModelScope, so it keeps listening across view recreations
            // until the view model is cleared.
            EventBus.instance.events
                .filter { it is AppEvent.WelveRixArticleReadEvent }
                .collectLatest { store.accept(WelveRixStore.WelveRixIntent.RefreshData) }
        }
    }

    /**
     * The when has no else branch, so adding a ViewEvent subclass fails compilation until it is
     * mapped here.
     */
    private val actionMapper: (ViewEvent) -> WelveRixStore.WelveRixIntent = { event ->
        when (event) {
            is ViewEvent.ArticleClicked -> WelveRixStore.WelveRixIntent.ArticleClicked(event.position)
            is ViewEvent.CommentClicked -> WelveRixStore.WelveRixIntent.CommentClicked(event.position)
            is ViewEvent.TagClicked -> WelveRixStore.WelveRixIntent.TagClicked(event.articleUi)
            is ViewEvent.SavedArticleClicked -> WelveRixStore.WelveRixIntent.SavedArticleClicked(
                event.articleUi,
                event.position,
            )

            ViewEvent.RefreshData -> WelveRixStore.WelveRixIntent.RefreshData
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The store belongs to the view model, not the fragment, so it outlives view recreation
        // and is released only here.
        store.dispose()
    }

    fun onViewCreated(view: WelveRixFragment, lifecycle: Lifecycle) {
        // CREATE_DESTROY starts these bindings on create and stops them on destroy, so each new
        // view binds afresh.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view

            store.labels bindTo { view.handleSideEffect(it) }

            val events = view.events
            events.map { actionMapper(it) } bindTo store
        }
    }
}
