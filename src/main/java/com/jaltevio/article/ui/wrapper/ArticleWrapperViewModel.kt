/*
 * Builds an MVIKotlin wrapper store from navigation arguments and saved state, binds it to the
 * fragment, and disposes it when the ViewModel is cleared. onViewCreated sends store states and
 * labels to the view and maps view events to store intents. swipeCount sits outside the store and
 * lives as long as the ViewModel.
 */
package com.jaltevio.article.ui.wrapper

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map

class ArticleWrapperViewModel(
    articleWrapperExecutor: ArticleWrapperExecutor,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Only incrementSwipeCount changes this, and it is never written to SavedStateHandle, so
     * process death resets it to 0.
     */
    var swipeCount: Int = 0
        private set

    private val args = ArticleWrapperFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * A missing referrer, topic key or topic name becomes an empty string. The topic values come
     * only from SavedStateHandle keys.
     */
    private val store: ArticleWrapperContract = ArticleWrapperStoreFactory(
        com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory(com.arkivanov.mvikotlin.main.store.DefaultStoreFactory()),
        articleWrapperExecutor
    ).createWrapper(
        articlesIds = args.articlesIds?.toList(),
        // A restored pager position takes precedence over the navigation argument
        initialPosition = savedStateHandle.get<Int>(KEY_PAGER_POSITION) ?: args.teaserPosition,
        articleId = args.articleId,
        utmParams = args.utmParams,
        referrer = args.referrer ?: "",
        articleUi = args.articleUi,
        topicKey = savedStateHandle.get<String>(KEY_TOPIC_KEY) ?: "",
        topicName = savedStateHandle.get<String>(KEY_TOPIC_NAME) ?: ""
    )

    /**
     * The exhaustive when means any new WrapperEvent subtype must get an intent mapping here
     * before the code compiles.
     */
    private val eventToIntent: WrapperEvent.() -> ArticleWrapperContract.Intent2 = {
        when (this) {
            WrapperEvent.RetryRequest -> ArticleWrapperContract.Intent2.RetryRequest
            is WrapperEvent.SetCurrentPagerPosition -> ArticleWrapperContract.Intent2.SetCurrentPagerPosition(currentPagerPosition)
            is WrapperEvent.ArticleSelected -> ArticleWrapperContract.Intent2.ArticleSelected(articleUi, isDarkTheme)
            WrapperEvent.ArticleSwiped -> ArticleWrapperContract.Intent2.ArticleSwiped
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The ViewModel owns the store, so it is disposed here, not when a view's bindings end.
        store.dispose()
    }

    fun incrementSwipeCount() {
        swipeCount++
    }

    fun onViewCreated(view: ArticleWrapperFragment, lifecycle: com.arkivanov.essenty.lifecycle.Lifecycle) {
        // CREATE_DESTROY ties the bindings to one view lifecycle, so a recreated view binds again
        // to the same store.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view
            store.labels bindTo { view.handleSideEffect(it) }
            view.events.map { eventToIntent(it) } bindTo store
        }
    }

    /**
     * Keys read from SavedStateHandle when the store is built.
     */
    companion object {
        private const val KEY_PAGER_POSITION = "article_pager_position"
        private const val KEY_TOPIC_KEY = "topicKey"
        private const val KEY_TOPIC_NAME = "topicName"
    }
}
