package com.jaltevio.welverix.ui

import analytics.TopicAnalyticsRepository
import app.feed.TopicArticleKey
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ParagraphContent
import app.config.DeviceConfig
import app.article2.ArticleItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feed.view.ArticleTextResolver
import repository.ArticleRepository
import app.repository.ProfileRepository
import app.repository.TopicRepository
import result.Failure
import result.Success
import saved.SavedArticlesRepository

internal class WelveRixExecutor(
    private val deviceConfig: DeviceConfig,
    internal val savedArticlesRepository: SavedArticlesRepository,
    private val welveRixRepository: ProfileRepository,
    private val articleRepository: ArticleRepository,
    private val loginRepository: SessionManager2,
    private val topicRepository: TopicRepository,
    private val topicAnalyticsRepository: TopicAnalyticsRepository,
    val mainContext: CoroutineDispatcher,
    val ioContext: CoroutineDispatcher,
) : CoroutineExecutor<WelveRixStore.Intent, WelveRixAction, WelveRixStore.State, WelveRixUiState, WelveRixStore.Label>(
    mainContext,
) {
    private var pendingJob: Job? = null
    private val displayMode by lazy {
        ArticleTextResolver.resolve(deviceConfig.isTablet, deviceConfig.isLandscape()).ordinal
    }

    override fun executeAction(
        action: WelveRixUiState,
        getState: () -> WelveRixStore.State,
    ) {
        when (action) {
            is WelveRixUiState.LoadData -> {
                scope.launch(ioContext) {
                    withContext(mainContext, ExecuteActionSuspend(this@WelveRixExecutor))
                    loadData()
                }
            }
        }
    }

    override fun executeIntent(
        intent: WelveRixStore.Intent,
        getState: () -> WelveRixStore.State,
    ) {
        when (intent) {
            is WelveRixStore.Intent.ArticleClicked -> onArticleClicked(getState, intent.position)
            is WelveRixStore.Intent.CommentClicked -> postLabel(WelveRixStore.Label.OpenCommentedArticle(intent.position))
            is WelveRixStore.Intent.TagClicked -> openArticleTag(intent.articleUi)
            is WelveRixStore.Intent.SavedArticleClicked ->
                openArticle(intent.articleUi) {
                    postLabel(WelveRixStore.Label.NotifyItemUpdated(intent.position))
                }
            WelveRixStore.Intent.RefreshData ->
                scope.launch(ioContext) {
                    loadData()
                }
        }
    }

    private fun onArticleClicked(
        getState: () -> WelveRixStore.State,
        position: Int,
    ) {
        val newState = getState() as WelveRixStore.State.Show
        postState(WelveRixAction.Loaded(newState.articles))
        scope.launch {
            postLabel(WelveRixStore.Label.OpenArticle(position))
        }
    }

    private fun openArticleTag(articleUi: ArticleUi) {
        val tag = articleUi.primaryTag ?: articleUi.tagsList.first()
        openTag(tag, topicRepository.tagToString(tag))
    }

    private fun addSavedArticle(articleUi: ArticleUi) {
        val articleId = articleUi.articleId
        scope.launch {
            withContext(ioContext, AddSavedArticleSuspend(this@WelveRixExecutor, articleId, articleUi))
        }
    }

    private fun removeSavedArticle(articleUi: ArticleUi) {
        val articleId = articleUi.articleId
        scope.launch {
            withContext(ioContext, RemoveSavedArticleSuspend(this@WelveRixExecutor, articleId, articleUi))
        }
    }

    private suspend fun loadData(isSelectionModeEnabled: Boolean = false) {
        val state =
            when (val result = welveRixRepository.getWelveRix()) {
                is Success -> {
                    val welveRixData = result.data
                    val articlesData = mutableListOf<ArticleItem>()
                    articlesData.add(ArticleItem.Summary(welveRixData.summary.text))
                    articlesData.add(ArticleItem.Image(welveRixData.articles[0].largeImageUrl))

                    val articles =
                        welveRixData.articles.map {
                            ArticleItem.Article(
                                index = welveRixData.articles.indexOf(it) + 1,
                                articleUi = it,
                                textSize = "",
                                mode = displayMode,
                                data = isSelectionModeEnabled,
                            )
                        }
                    getContentsForArticle(articles[0].articleUi)
                        .collect(ContentCollector(articles, this))

                    articlesData.addAll(articles)
                    articlesData.add(ArticleItem.Footer(articles.map { it.articleUi.isAlreadyRead }))
                    Success(articlesData)
                }
                is Failure -> result
            }

        withContext(mainContext, LoadDataSuspend(state, this))
    }

    internal fun List<Content>?.joinParagraphs(): String {
        return this?.fold("") { acc, content ->
            if (content is ParagraphContent) {
                acc + content.body + "<br><br>"
            } else {
                acc
            }
        } ?: ""
    }

    private suspend fun getContentsForArticle(articleUi: ArticleUi): Flow<List<Content>> =
        flow {
            articleRepository.fetchContent(
                TopicArticleKey(
                    articleUi.topicKey,
                    articleUi.articleId
                )
            )
        }

    private fun openArticle(articleUi: ArticleUi, publishSideEffect: () -> Unit) {
        if (loginRepository.isLoggedIn) {
            if (articleUi.isBookmarked) {
                removeSavedArticle(articleUi)
            } else {
                addSavedArticle(articleUi)
            }
        } else {
            publishSideEffect()
            // Ask for login first, then retry once the user has signed in
            awaitLoginThen {
                openArticle(articleUi, publishSideEffect)
                publishSideEffect()
            }
        }
    }

    private fun openTag(
        tag: Tag,
        tagString: String,
    ) {
        scope.launch(ioContext) {
            if (loginRepository.isAuthenticated) {
                topicRepository.addTag(tag)
            }

            recordTopicAnalytics(tagString, tag)
            withContext(mainContext, OpenTagSuspend(this@WelveRixExecutor, tagString, tag))
        }
    }

    internal fun publishSavedArticleSideEffect(isSaved: Boolean) {
        scope.launch {
            withContext(mainContext, PublishSideEffectSuspend(this@WelveRixExecutor, isSaved))
        }
    }

    private fun awaitLoginThen(triggerAction: () -> Unit) {
        pendingJob?.cancel()
        postLabel(WelveRixStore.Label.OpenLoginDialog)
        pendingJob = observeLogin { triggerAction() }
    }

    private fun observeLogin(onLoggedIn: () -> Unit): Job {
        return scope.launch {
            val authEvents = loginRepository.observeAuthEvents()
            SsoLoginFlow(LoginFlow(authEvents))
                .collect(AuthEventCollector(onLoggedIn))
        }
    }

    private fun recordTopicAnalytics(
        topicKey: String,
        tag: Tag,
    ) {
        topicAnalyticsRepository.logTopic(topicKey, tag.name)
    }
}
