package com.jaltevio.article.ui.wrapper

import analytics.ArticlesAnalytics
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
import r70.a_2

internal class ArticleWrapperExecutor(
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
    //Delegate Interface implementations
    private val articleWrapperDelegate: ArticleWrapper,
    private val articleWrapperDeepLinkDelegate: ArticleWrapperDeepLinkDelegate,
    private val flavorConfig: FlavorConfig,
    private val getArticlesListWithAdapterHandleUseCase: GetArticlesListWithAdapterHandleUseCase,
    private val articlesAnalytics: ArticlesAnalytics
) : CoroutineExecutor<ArticleWrapperContract.Intent, ArticleStartMode, ArticleWrapperContract.State, WrapperState, ArticleWrapperContract.ViewEffect>(mainContext),
    ArticleWrapper by articleWrapperDelegate,
    ArticleWrapperDeepLinkDelegate by articleWrapperDeepLinkDelegate {


    private var articleRequestJob: Job? = null

    init {
        listenToArticleRequest()
    }

    private fun listenToArticleRequest() {
        scope.launch {
            EventBus.events.collect { event ->
                when (event) {

                    is AppEvent.ArticleRequestContentEvent -> {
                        onArticleLoadedFromRemote(
                            ::publishWrapperSideEffect,
                            ::dispatchWrapperMessage,
                            event.articleResult,
                            referrer = event.referrer
                        )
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

    private fun loadArticles(getState: () -> ArticleWrapperContract.State) {
        setState(WrapperState.LoadingArticles)
        articleRequestJob?.cancel()

        articleRequestJob = getArticlesListWithAdapterHandleUseCase.execute(
            articleIds = getState().articleIds,
            selectedArticleId = getState().currentPagerPosition
        ).onEach { result ->
            when (result) {
                is ArticlesResult.Success -> {
                    val articles = getState().articles
                    if (articles != result.articles || getState().handle != result.handle) {
                        setState(
                            WrapperState.Articles(
                                articles = result.articles,
                                handle = result.handle
                            )
                        )
                    }
                }

                is ArticlesResult.Error -> {
                    a_2.b(result.throwable?.message)
                    setState(
                        WrapperState.ArticlesLoadingFailed
                    )
                }
            }
        }.launchIn(scope)
    }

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

    internal fun dispatchWrapperMessage(wrapper: WrapperMessage) {
        val dispatchedClass = when (wrapper) {
            is WrapperMessage.SetCurrentArticle -> WrapperState.SetCurrentArticleState(wrapper.articleUi)
            is WrapperMessage.SetCurrentTopic -> WrapperState.SetCurrentTopicState(wrapper.topic)
        }
        scope.launch {
            setState(dispatchedClass)
        }
    }

    internal fun publishWrapperSideEffect(wrapper: WrapperSideEffect) {
        emitEffect(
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
                    articleId = wrapper.articleId,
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
                handleNoNetwork(::publishWrapperSideEffect)
                loadArticles(getState)
            }

            is ArticleStartMode.StartSingleArticle -> {
                handleNoNetwork(::publishWrapperSideEffect)
                val state = getState()
                if (state.articleUi != null) return
                when {
                    state.articleId != null -> {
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
                        a_2.n("Received null extras!")
                    }
                }
            }
        }

    }

    override fun executeIntent(intent: ArticleWrapperContract.Intent, getState: () -> ArticleWrapperContract.State) {
        when (intent) {
            ArticleWrapperContract.Intent.RetryRequest -> {
                if (getState().displayMode == ArticleWrapperContract.DisplayMode.SINGLE) {
                    openArticle(getState().articleId, getState().referrer)
                } else {
                    loadArticles(getState)
                }
            }

            is ArticleWrapperContract.Intent.SetCurrentPagerPosition -> {
                setState(
                    WrapperState.SetCurrentPagerPositionState(
                        intent.currentPagerPosition
                    )
                )
            }

            is ArticleWrapperContract.Intent.ArticleSelected -> {
                setState(
                    WrapperState.SetCurrentArticleState(
                        intent.article
                    )
                )

                onArticleDisplayed(
                    publish = ::publishWrapperSideEffect,
                    articleUi = intent.article,
                    isDarkTheme = intent.darkTheme,
                    scope = scope
                )
            }

            is ArticleWrapperContract.Intent.ExternalDeepLinkClicked -> {
                handleDeepLink(
                    publish = ::publishWrapperSideEffect,
                    deepLinkUrl = intent.deepLinkUrl,
                    articleId = null,
                    scope
                )
            }

            ArticleWrapperContract.Intent.ArticleSwiped -> {
                articlesAnalytics.trackArticleSwiped()
            }
        }
    }

}
