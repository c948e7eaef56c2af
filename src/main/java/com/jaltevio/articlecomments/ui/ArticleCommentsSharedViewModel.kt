/*
 * Holds state for the article comments screen. The saved "articleId" drives a load on the IO
 * dispatcher that fetches the article, creates its tracker and builds a base CommentsUiState.
 * uiState then overlays login, network, subscription and sort-type flows on that base. UI actions
 * enter through onAction. Sort selection and house-rules navigation go to ArticleCommentsStore,
 * while post and scroll effects go into a local shared flow that is merged with the store's own
 * effects.
 */
package com.jaltevio.articlecomments.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltevio.domain.model.ArticleUi
import app.comments.ArticleCommentState
import app.comments3.CommentSortOrder
import app.comments.repository.ArticleCommentsRepository
import app.comments.state.AdsState
import app.comments.state.CommentsEffect
import app.comments.state.CommentsError
import app.comments.state.CommentsUiEvent
import app.comments.state.CommentsUiState
import app.comments.state.toUserState
import articlecomments.ui.common.ArticleCommentsStore
import config.FlavorConfig
import app.coroutines.mutableStateIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import auth2.SessionManager2 as LoginRepository
import network.NetworkMonitor
import app.repository.ArticleProvider as ArticleRepository
import app.account3.AccountSession
import app.article.listener.ArticleTracker

class ArticleCommentsSharedViewModel(
    handle: SavedStateHandle,
    val articleCommentsRepository: ArticleCommentsRepository,
    val uiEventHandle: ArticleCommentsStore,
    private val articleRepository: ArticleRepository,
    private val trackerFactory: ArticleTracker.ArticleTrackerFactory,
    loginRepository: LoginRepository,
    networkMonitor: NetworkMonitor,
    flavorConfigurable: FlavorConfig,
    subscriptionRepository: AccountSession,
    adsConfigProvider: AdsConfigProvider,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Set only when an article loads successfully, and replaced on each new article id.
     */
    private var articleTracker: ArticleTracker? = null

    /**
     * Created with no replay and no buffer, so effects emitted while nothing collects effectsFlow
     * are dropped.
     */
    private val effects = MutableSharedFlow<CommentsEffect>()

    val navigationEvents = uiEventHandle.observeUiEvents()

    val effectsFlow: Flow<CommentsEffect> = merge(
        effects,
        uiEventHandle.observeEffects()
    )

    /**
     * transformLatest cancels an in-flight fetch when the saved id changes, so only the newest
     * article's state is emitted. Until the first emission the value is CommentsUiState(). A
     * missing key yields "", which leads to ArticleNotFound with a null article and an empty
     * headline.
     */
    private val articleState: MutableStateFlow<CommentsUiState> = handle.getStateFlow("articleId", "")
        .transformLatest { articleId: String ->

            var article: ArticleUi? = null
            var errorState: CommentsError? = null

            if (articleId.isEmpty()) {
                errorState = CommentsError.ArticleNotFound
            } else {
                article = articleRepository.fetchArticle(articleId)

                // A failed fetch produces the same error as a missing id, and no tracker is
                // created.
                if (article == null) {
                    errorState = CommentsError.ArticleNotFound
                } else {
                    initializeArticle(article)
                }
            }


            // Emitted on error too, with isInitialized true, so the screen leaves its initial
            // state. Reading bidderConfig here rotates the prebid cycler once per load, and
            // showAds is only a snapshot that uiState overrides.
            emit(
                CommentsUiState(
                    isInitialized = true,
                    article = article,
                    articleHeadline = article?.summaryText.orEmpty(),
                    adsState = AdsState(
                        showAds = !subscriptionRepository.isSignedIn(),
                        canRemoveAds = flavorConfigurable.isSubscriptionEnabled,
                        adUnitId = adsConfigProvider.configValue,
                        prebidConfig = adsConfigProvider.bidderConfig,
                    ),
                    errorState = errorState,
                )
            )
        }
        .flowOn(ioDispatcher)
        .mutableStateIn(scope = viewModelScope, initialValue = CommentsUiState())

    /**
     * Emits only after all five sources have emitted, and then again on every change. showAds
     * follows observeLoginState, replacing the isSignedIn snapshot, and a null userInfo becomes
     * LoggedOut. WhileSubscribed stops the upstream flows when no one collects.
     */
    val uiState: StateFlow<CommentsUiState> = combine(
        articleState,
        loginRepository.observeUserInfo(),
        networkMonitor.isOnline,
        subscriptionRepository.observeLoginState(),
        uiEventHandle.observeTypes()
    ) { articleState, userInfo, isOnline, isSubscribed, selectedType ->
        articleState.copy(
            adsState = articleState.adsState.copy(showAds = !isSubscribed),
            isOnline = isOnline,
            userState = userInfo?.toUserState() ?: app.comments.state.UserState.LoggedOut,
            sortType = selectedType,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), CommentsUiState())

    /**
     * Reads the cached combined value, so before the first combination it reflects the default
     * CommentsUiState's isOnline.
     */
    fun getCommentingEnabled(): Boolean {
        return uiState.value.isOnline
    }

    private fun initializeArticle(article: ArticleUi) {
        timber.log.Timber.tag("Comments").d("initialize article: ${article.articleId}")
        // The tracker is given viewModelScope, so its work is tied to the ViewModel rather than to
        // the article.
        articleTracker = trackerFactory.create(article, viewModelScope)
    }

    private fun openHouseRules() {
        viewModelScope.launch { uiEventHandle.sendUiEvent(ArticleCommentsNavigationEvent.OpenHouseRules) }
    }

    /**
     * The store's observeTypes flow feeds this choice back into uiState.sortType.
     */
    private fun emitCommentNotification(type: CommentSortOrder) {
        uiEventHandle.selectType(type)
    }

    /**
     * Launched because emit suspends; replayTo is passed through unchanged, and it may be null.
     */
    private fun sendPostCommentsEffect(message: String, replayTo: ArticleCommentState?) {
        viewModelScope.launch {
            effects.emit(CommentsEffect.PostCommentEffect(message, replayTo))
        }
    }

    private fun sendScrollToPositionEffect(position: Int) {
        viewModelScope.launch {
            effects.emit(CommentsEffect.ScrollToEffect(position))
        }
    }

    private fun handleNoAction() {
        // no action required
    }

    /**
     * The when is exhaustive over CommentsUiEvent, so adding an event type forces a new branch
     * here. TrackCommentsOpenedEvent is accepted but ignored.
     */
    fun onAction(action: CommentsUiEvent) {
        return when (action) {
            CommentsUiEvent.TrackCommentsOpenedEvent -> handleNoAction()
            CommentsUiEvent.OpenRulesEvent -> openHouseRules()
            is CommentsUiEvent.SelectSortTypeUiEvent -> emitCommentNotification(action.type)
            is CommentsUiEvent.PostCommentEvent -> sendPostCommentsEffect(
                action.message,
                action.replayTo
            )
            is CommentsUiEvent.ScrollToPositionEvent -> sendScrollToPositionEffect(action.position)
        }

    }

    /**
     * Delegates directly to the repository and does not touch uiState.
     */
    suspend fun fetchCommentsByUuid(uuid: String) = articleCommentsRepository.fetchComments(uuid)
}
