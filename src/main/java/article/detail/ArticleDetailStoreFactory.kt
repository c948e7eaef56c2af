package article.detail

import analytics.AppEvent
import analytics.EventBus
import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import na.MviContract
import na.Reducer
import na.StoreFactory
import qa.Action

internal class ArticleDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val articleDetailExecutor: ArticleDetailExecutor
) {

    fun create(articleUi: ArticleUi, topicKey: String, autoInit: Boolean = true): ArticleDetailStore =
        ArticleDetailStoreWrapper(autoInit, articleUi, topicKey)

    inner class ArticleDetailStoreWrapper(
        autoInit: Boolean,
        articleUi: ArticleUi,
        topicKey: String
    ) : ArticleDetailStore,
        MviContract<Event, ArticleState, Effect> by storeFactory.create(
            name = "ArticleDetailStore",
            autoInit = autoInit,
            activityInfo = ArticleState(articleUi = articleUi, topicKey = topicKey),
            bootstrapAction = LoadArticleAction(articleUi, topicKey),
            executor = { articleDetailExecutor },
            reducer = StateReducer
        ) {

        private var job: Job? = null

        // Forwards finished content processing from the app-wide event bus into this store
        override fun release() {
            job = CoroutineScope(articleDetailExecutor.mainContext)
                .launch {
                    EventBus.instance.events
                        .collect {
                            if (it is AppEvent.ContentJobProcessDoneEvent) {
                                accept(
                                    Event.ContentJobProcessDone(it.articleId, it.isParsingError)
                                )
                            }
                        }
                }
        }

        override fun dispose() {
            job?.cancel()
        }
    }

    private object StateReducer : Reducer<ArticleState, ArticleLoadResult> {
        override fun ArticleState.reduce(
            result: ArticleLoadResult
        ): ArticleState =
            when (result) {
                is ArticleLoadResult.ContentsResult -> {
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
                ArticleLoadResult.NoResultAfterRetryOrProcessingError -> copy(
                    shouldShowWebView = true
                )
            }
    }

    private class LoadArticleAction(private val articleUi: ArticleUi, private val topicKey: String) : Action<ArticleDetailAction>() {
        override fun invoke() {
            dispatch(ArticleDetailAction.LoadArticleContent(
                articleUi, topicKey
            ))
        }
    }

}
