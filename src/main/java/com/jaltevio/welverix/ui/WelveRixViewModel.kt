package com.jaltevio.welverix.ui

import analytics.AppEvent
import analytics.EventBus
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ka.ViewLifecycle
import ma.LifecycleEvent
import qa.FragmentScopeProvider
import qa.StoreBindings
import sa.AuthApiClient
import ta.AuthApi

class WelveRixViewModel(
    welveRixExecutor: WelveRixExecutor,
) : ViewModel() {

    private val store = WelveRixStoreFactory(
        AuthApiClient(AuthApi()),
        welveRixExecutor,
    ).createStore()

    init {
        // Reload the digest whenever an article-read event is published.
        viewModelScope.launch {
            EventBus.instance.events
                .filter { it is AppEvent.WelveRixArticleReadEvent }
                .collectLatest { store.accept(WelveRixStore.WelveRixIntent.RefreshData) }
        }
    }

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
        store.dispose()
    }

    fun onViewCreated(view: WelveRixFragment, lifecycle: ViewLifecycle) {
        lifecycle.bindTo(LifecycleEvent.CREATE_DESTROY) {
            bindStates(StoreBindings.states(store), view)

            observeLabels(StoreBindings.labels(store), view::handleSideEffect)

            val events = FragmentScopeProvider.viewEvents(view)
            bindActions(events.map { actionMapper(it) }, store)
        }
    }
}
