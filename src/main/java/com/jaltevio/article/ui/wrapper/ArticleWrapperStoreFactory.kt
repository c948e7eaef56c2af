/*
 * Builds the article wrapper store. createWrapper seeds State from its arguments, derives the
 * display mode, and installs a bootstrapper that dispatches a start action for that mode. The
 * executor turns that action and later intents into WrapperState messages, which the reducer folds
 * into new State copies. A single reducer instance and a single executor instance, both held by
 * this factory, back every store it creates.
 */
package com.jaltevio.article.ui.wrapper

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.jaltevio.domain.model.ArticleUi

class ArticleWrapperStoreFactory(
    private val storeFactory: StoreFactory,
    private val articleWrapperExecutor: ArticleWrapperExecutor
) {
    /**
     * Each message yields a copy of State, and the loading flags stay consistent: starting a load
     * sets isLoading and clears the failure flag, while success or failure both set isLoading back
     * to false.
     */
    val store =
        Reducer<ArticleWrapperContract.State, WrapperState> { msg -> val state = this
            when (msg) {
                WrapperState.ArticlesLoadingFailed -> state.copy(
                    articlesLoadingFailed = true,
                    isLoading = false
                )
                WrapperState.LoadingArticles -> state.copy(
                    articlesLoadingFailed = false,
                    isLoading = true
                )
                is WrapperState.Articles -> state.copy(
                    articles = msg.articles,
                    handle = msg.handle,
                    articlesLoadingFailed = false,
                    isLoading = false
                )
                is WrapperState.SetCurrentArticleState -> state.copy(articleUi = msg.articleUi)
                is WrapperState.SetCurrentTopicState -> state.copy(currentTopic = msg.topic)
                is WrapperState.SetCurrentPagerPositionState -> state.copy(
                    currentPagerPosition = msg.currentPagerPosition
                )
            }
        }

    /**
     * With autoInit true the store initializes on creation, which runs InitAction at once; with
     * false the caller must call init itself.
     */
    fun createWrapper(
        articlesIds: List<String>?,
        articleId: String?, // show article by Id
        utmParams: String? = null,
        referrer: String,
        articleUi: ArticleUi?,
        topicKey: String,
        topicName: String,
        initialPosition: Int,
        autoInit: Boolean = true
    ): ArticleWrapperContract {
        // The anonymous object delegates every Store member to the created store, so it satisfies
        // ArticleWrapperContract without adding behaviour.
        return object : ArticleWrapperContract,
            Store<ArticleWrapperContract.Intent2, ArticleWrapperContract.State, ArticleWrapperContract.ViewEffect> by
            storeFactory.create(
                "ArticleWrapperStore",
                autoInit,
                ArticleWrapperContract.State(
                    articleId = articleId,
                    utmParams = utmParams,
                    referrer = referrer,
                    topicKey = topicKey,
                    topicName = topicName,
                    currentPagerPosition = initialPosition,
                    articleIds = articlesIds,
                    articles = null,
                    handle = null,
                    articlesLoadingFailed = false,
                    isLoading = true,
                    articleUi = articleUi,
                    currentTopic = null,
                    displayMode = resolveDisplayMode(articleId, articleUi)
                ),
                InitAction(
                    resolveDisplayMode(articleId, articleUi),
                    articlesIds
                ),
                { articleWrapperExecutor },
                store
            ) {}
    }

    /**
     * For example, articleId "x" with a non-null id list still gives SINGLE, because only the id
     * and ArticleUi are checked, never the list.
     */
    private fun resolveDisplayMode(articleId: String?, articleUi: ArticleUi?): ArticleWrapperContract.DisplayMode {
        return if (articleId == null && articleUi == null) {
            ArticleWrapperContract.DisplayMode.PAGER
        } else {
            ArticleWrapperContract.DisplayMode.SINGLE
        }
    }

    private class InitAction(
        private val displayMode: ArticleWrapperContract.DisplayMode,
        private val articleIds: List<String>?
    ) : CoroutineBootstrapper<ArticleStartMode>() {
        /**
         * In PAGER mode the id list, possibly null, goes to the executor, while in SINGLE mode the
         * start action carries nothing and the article comes from State.
         */
        override fun invoke() {
            if (displayMode == ArticleWrapperContract.DisplayMode.PAGER) {
                dispatch(ArticleStartMode.StartArticlePager(articleIds))
            } else {
                dispatch(ArticleStartMode.StartSingleArticle)
            }
        }
    }
}
