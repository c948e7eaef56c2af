/*
 * Builds an MVIKotlin store for the article detail screen and wraps it so it also acts as
 * ArticleViewModel. The wrapper delegates every Store member to a store whose initial state holds
 * the article and topic key, whose bootstrapper dispatches a load action for that pair, and whose
 * reducer folds load results into state. Calling release starts feeding app bus events into the
 * store, and dispose cancels that before disposing the store.
 */
package article.detail

import analytics.AppEvent
import analytics.EventBus
import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import article.detail.ArticleViewModel as ArticleDetailStore
import article.detail.ArticleViewModel.Effect
import article.detail.ArticleViewModel.Event
import article.detail.ArticleViewModel.State as ArticleState

/**
 * Every store made by this factory shares the one injected executor instance, because
 * executorFactory returns the field rather than a new executor.
 */
internal class ArticleDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val articleDetailExecutor: ArticleDetailExecutor
) {

    fun create(articleUi: ArticleUi, topicKey: String, autoInit: Boolean = true): ArticleDetailStore =
        ArticleDetailStoreWrapper(autoInit, articleUi, topicKey)

    /**
     * It is inner so the default store argument can read the factory's storeFactory and executor.
     */
    inner class ArticleDetailStoreWrapper(
        autoInit: Boolean,
        articleUi: ArticleUi,
        topicKey: String,
        private val store: Store<Event, ArticleState, Effect> = storeFactory.create(
            name = "ArticleDetailStore",
            autoInit = autoInit,
            initialState = ArticleState(articleUi = articleUi, topicKey = topicKey),
            bootstrapper = LoadArticleAction(articleUi, topicKey),
            executorFactory = { articleDetailExecutor },
            reducer = StateReducer
        )
    ) : ArticleDetailStore,
        Store<Event, ArticleState, Effect> by store {

        // Kept so dispose can stop the bus collection. It stays null until release runs.
        private var job: Job? = null

        // Forwards finished content processing from the app-wide event bus into this store
        override fun release() {
            job = CoroutineScope(articleDetailExecutor.mainContext)
                .launch {
                    EventBus.instance.events
                        .collect {
                            // Other event types are dropped. Matching ones become a store Event
                            // that carries the article id and the parsing-error flag.
                            if (it is AppEvent.ContentJobProcessDoneEvent) {
                                accept(
                                    Event.ContentJobProcessDone(it.articleId, it.isParsingError)
                                )
                            }
                        }
                }
        }

        override fun dispose() {
            // Cancelling first means no further bus events are fed into the store once it is
            // disposed.
            job?.cancel()
            store.dispose()
        }
    }

    private object StateReducer : Reducer<ArticleState, ArticleLoadResult> {
        override fun ArticleState.reduce(
            result: ArticleLoadResult
        ): ArticleState =
            when (result) {
                is ArticleLoadResult.ContentsResult -> {
                    // copy leaves articleUi, topicKey and shouldShowWebView as they were when
                    // contents arrive.
                    copy(
                        contentList = result.contents,
                        displayPrimaryTagPlacement = result.displayPrimaryTagPlacement,
                        firstPlacement = result.firstPlacement
                    )
                }
                is ArticleLoadResult.BootstrapMessage -> copy(
                    articleUi = result.articleUi,
                    topicKey = result.topicKey
                )
                // This singleton result only turns on the web view fallback. It leaves any loaded
                // contents in place.
                ArticleLoadResult.NoResultAfterRetryOrProcessingError -> copy(
                    shouldShowWebView = true
                )
            }
    }

    private class LoadArticleAction(private val articleUi: ArticleUi, private val topicKey: String) : CoroutineBootstrapper<ArticleDetailAction>() {
        /**
         * Runs when the store initializes, which happens inside create unless autoInit is false.
         */
        override fun invoke() {
            dispatch(ArticleDetailAction.LoadArticleContent(
                articleUi, topicKey
            ))
        }
    }

}
