/*
 * Drives the article wrapper screen as an MVIKotlin executor, turning start actions and user
 * intents into state messages and one-shot view effects. From construction it collects a global
 * event bus for article content, request errors and deep-link clicks, and routes each one into
 * methods inherited by delegation from ArticleWrapper and ArticleWrapperEvents. It hands those
 * delegates its own dispatch and publish adapters as callbacks, so the delegates never touch the
 * store's types. Pager mode loads a list through a use case whose flow is held in one cancellable
 * job, while single mode opens one article by id through the deep-link path.
 */
package com.jaltevio.article.ui.wrapper

import app.analytics3.SwipeListener as ArticlesAnalytics
import articles.ArticlesResult
import articles.GetArticlesListWithAdapterHandleUseCase
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import config.FlavorConfig
import deeplink.DeepLinkRunner
import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class ArticleWrapperExecutor(
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
    //Delegate Interface implementations
    private val articleWrapperDelegate: ArticleWrapper,
    private val articleWrapperDeepLinkDelegate: ArticleWrapperDeepLinkDelegate,
    private val flavorConfig: FlavorConfig,
    private val getArticlesListWithAdapterHandleUseCase: GetArticlesListWithAdapterHandleUseCase,
    private val articlesAnalytics: ArticlesAnalytics
) : CoroutineExecutor<ArticleWrapperContract.Intent2, ArticleStartMode, ArticleWrapperContract.State, WrapperState, ArticleWrapperContract.ViewEffect>(mainContext),
    ArticleWrapper by articleWrapperDelegate,
    ArticleWrapperEvents by articleWrapperDeepLinkDelegate {


    /**
     * Holds the collection of the current article-list flow so that a retry or restart cancels the
     * old one before starting another; it is null until the first loadArticles call.
     */
    private var articleRequestJob: Job? = null

    init {
        // Subscribes at construction, before any action or intent is handled.
        listenToArticleRequest()
    }

    private fun listenToArticleRequest() {
        scope.launch {
            // Collection suspends for as long as scope is active; any event type not matched below
            // falls into else and is ignored.
            EventBus.events.collect { event ->
                when (event) {

                    is AppEvent.ArticleRequestContentEvent -> {
                        // The delegate gets method references so it can emit wrapper-level
                        // messages and effects, which the two adapters below convert into store
                        // types.
                        onArticleLoadedFromRemote(
                            ::publishWrapperSideEffect,
                            ::dispatchWrapperMessage,
                            event.articleResult,
                            referrer = event.referrer
                        )
                        // Visibility is reset to false after both content and error events,
                        // undoing the true that openArticle sets before a request starts.
                        onVisibilityChanged(false)
                    }

                    is AppEvent.ArticleRequestErrorEvent -> {
                        onEvent(::publishWrapperSideEffect, event = event, scope)
                        onVisibilityChanged(false)
                    }

                    is AppEvent.ArticleDeepLinkClickedEvent -> {
                        openArticleDeepLink(
                            ::publishWrapperSideEffect,
                            ::dispatchWrapperMessage,
                            event.deepLinkUrl,
                            event.articleId,
                            scope,
                            event.referrer,
                        )
                    }

                    is AppEvent.ExternalDeepLinkClickedEvent -> {
                        // External links pass a null article id, the same call the
                        // ExternalDeepLinkClicked intent makes.
                        handleDeepLink(
                            ::publishWrapperSideEffect,
                            event.deepLinkUrl,
                            articleId = null,
                            scope
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Dispatches the loading state first, then replaces any running request; the ids and selected
     * position are read once, when the call is made.
     */
    private fun loadArticles(getState: () -> ArticleWrapperContract.State) {
        dispatch(WrapperState.LoadingArticles)
        articleRequestJob?.cancel()

        articleRequestJob = getArticlesListWithAdapterHandleUseCase.execute(
            articleIds = getState().articleIds,
            selectedArticleId = getState().currentPagerPosition
        ).onEach { result ->
            when (result) {
                is ArticlesResult.Success -> {
                    val articles = getState().articles
                    // Only a changed list or handle produces a message, so a flow that emits an
                    // equal list and handle twice causes one Articles update, not two.
                    if (articles != result.articles || getState().handle != result.handle) {
                        dispatch(
                            WrapperState.Articles(
                                articles = result.articles,
                                handle = result.handle
                            )
                        )
                    }
                }

                is ArticlesResult.Error -> {
                    // The throwable and its message may both be null, in which case a null message
                    // is logged; the failure state is dispatched either way.
                    Timber.e(result.throwable?.message)
                    dispatch(
                        WrapperState.ArticlesLoadingFailed
                    )
                }
            }
        }.launchIn(scope)
    }

    /**
     * Marks the content visible, then reuses the deep-link path with an empty URL; a null id
     * becomes an empty string.
     */
    private fun openArticle(articleId: String?, referrer: String) {
        onVisibilityChanged(true)
        openArticleDeepLink(
            publish = PublishSideEffectFunction(this),
            dispatch = DispatchMessageFunction(this),
            deepLinkUrl = "",
            articleId = articleId.orEmpty(),
            scope = scope,
            referrer = referrer
        )
    }

    /**
     * Maps delegate messages to store messages. The dispatch is launched on scope, which runs on
     * mainContext, so a delegate can call this from other work; the state is therefore not yet
     * updated when this returns.
     */
    internal fun dispatchWrapperMessage(wrapper: WrapperMessage) {
        val dispatchedClass = when (wrapper) {
            is WrapperMessage.SetCurrentArticle -> WrapperState.SetCurrentArticleState(wrapper.articleUi)
            is WrapperMessage.SetCurrentTopic -> WrapperState.SetCurrentTopicState(wrapper.topic)
        }
        scope.launch {
            dispatch(dispatchedClass)
        }
    }

    /**
     * Publishes at once with a one-to-one mapping; the when must cover every WrapperSideEffect, so
     * each new subtype needs a matching ViewEffect here.
     */
    internal fun publishWrapperSideEffect(wrapper: WrapperSideEffect) {
        publish(
            when (wrapper) {
                WrapperSideEffect.ShowLoading -> ArticleWrapperContract.ViewEffect.ShowLoading
                WrapperSideEffect.HideLoading -> ArticleWrapperContract.ViewEffect.HideLoading
                WrapperSideEffect.ShowArticleLoading -> ArticleWrapperContract.ViewEffect.ShowArticleLoading
                WrapperSideEffect.HideArticleLoading -> ArticleWrapperContract.ViewEffect.HideArticleLoading
                WrapperSideEffect.OpenUserNameDialog -> ArticleWrapperContract.ViewEffect.OpenUserNameDialog
                is WrapperSideEffect.EnableScrim -> ArticleWrapperContract.ViewEffect.EnableScrim(wrapper.enable)
                is WrapperSideEffect.ShowError -> ArticleWrapperContract.ViewEffect.ShowError(wrapper.error)

                is WrapperSideEffect.OpenInternalLink -> ArticleWrapperContract.ViewEffect.OpenInternalLink(
                    utmParams = wrapper.utmParams,
                    referrer = wrapper.referrer,
                    articleUi = wrapper.articleUi,
                )

                is WrapperSideEffect.OpenExternalLink -> ArticleWrapperContract.ViewEffect.OpenExternalLink(
                    wrapper.deepLinkUrl,
                )
            }
        )
    }

    override fun executeAction(action: ArticleStartMode, getState: () -> ArticleWrapperContract.State) {
        when (action) {
            is ArticleStartMode.StartArticlePager -> {
                // Both start modes run the delegate's network check before loading anything.
                handleNoNetwork(::publishWrapperSideEffect)
                loadArticles(getState)
            }

            is ArticleStartMode.StartSingleArticle -> {
                handleNoNetwork(::publishWrapperSideEffect)
                val state = getState()
                // An article already present in state means nothing is loaded again.
                if (state.articleUi != null) return
                when {
                    state.articleId != null -> {
                        // The state snapshot taken above is captured by the each callback, so the
                        // id and referrer are those from when the action arrived.
                        DeepLinkRunner.run(
                            scope = scope,
                            mainContext = mainContext,
                            ioContext = ioContext,
                            each = {
                                openArticle(state.articleId, state.referrer)
                            }
                        )
                    }

                    else -> {
                        // With neither an article nor an id, only a warning is logged and the view
                        // gets no effect.
                        Timber.w("Received null extras!")
                    }
                }
            }
        }

    }

    override fun executeIntent(intent: ArticleWrapperContract.Intent2, getState: () -> ArticleWrapperContract.State) {
        when (intent) {
            ArticleWrapperContract.Intent2.RetryRequest -> {
                // Retry picks its path by display mode: SINGLE reopens the article by id, and any
                // other mode reloads the list, cancelling the previous job.
                if (getState().displayMode == ArticleWrapperContract.DisplayMode.SINGLE) {
                    openArticle(getState().articleId, getState().referrer)
                } else {
                    loadArticles(getState)
                }
            }

            is ArticleWrapperContract.Intent2.SetCurrentPagerPosition -> {
                // Only stored here; the next loadArticles call reads it as selectedArticleId.
                dispatch(
                    WrapperState.SetCurrentPagerPositionState(
                        intent.currentPagerPosition
                    )
                )
            }

            is ArticleWrapperContract.Intent2.ArticleSelected -> {
                // State is set to the selected article first, and only then is the delegate told
                // that the article is displayed.
                dispatch(
                    WrapperState.SetCurrentArticleState(
                        intent.articleUi
                    )
                )

                onArticleDisplayed(
                    publish = ::publishWrapperSideEffect,
                    articleUi = intent.articleUi,
                    isDarkTheme = intent.isDarkTheme,
                    scope = scope
                )
            }

            is ArticleWrapperContract.Intent2.ExternalDeepLinkClicked -> {
                handleDeepLink(
                    publish = ::publishWrapperSideEffect,
                    deepLinkUrl = intent.deepLinkUrl,
                    articleId = null,
                    scope
                )
            }

            ArticleWrapperContract.Intent2.ArticleSwiped -> {
                // Swipes are only tracked for analytics and change no state.
                articlesAnalytics.trackSwiped()
            }
        }
    }

}
