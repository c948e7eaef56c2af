/*
 * Runs the latest-news store's side work: it turns actions into feed loads, dispatched
 * AuthEntryMessage values and published effects. A load goes load → hasSelectedTopics →
 * refreshPuzzles → the articles flow → toFeedItems → LoadLatestNewsArticlesLambda. The flags
 * contentPending and requestFailed are written by the EventBus collector started in init and read
 * by executeIntent and load. All of these run in the executor's scope on the main context. loadJob
 * chains loads one after another, and loginJob keeps at most one login-wait collector alive.
 */
package com.jaltevio.mynews.ui.latestnews

import analytics.AppEvent
import analytics.EventBus
import app.config.DeviceConfig
import app.feed.view.HomeFeedItem
import app.feed.view.HomeFeedItem.Companion.getArticleTitles
import app.repository.ArticleProvider
import app.repository.SyncState
import app.repository.TopicRepository
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.mynews.ui.latestnews.LatestNewsContract.LatestNewsAction
import com.jaltevio.mynews.ui.latestnews.LatestNewsContract.LatestNewsEffect
import com.jaltevio.mynews.ui.latestnews.LatestNewsContract.LatestNewsState
import config.FlavorConfig
import feed.toFeedItems
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LatestNewsExecutor(
    private val topicRepository: TopicRepository,
    val articleRepository: ArticleProvider,
    private val loginRepository: SessionManager2,
    private val migrationRepository: SyncState,
    private val flavorConfig: FlavorConfig,
    private val deviceConfig: DeviceConfig,
    mainContext: CoroutineContext,
    private val ioContext: CoroutineContext,
) : CoroutineExecutor<LatestNewsAction, Unit, LatestNewsState, AuthEntryMessage, LatestNewsEffect>(mainContext) {

    /**
     * Set when selected topics change. The next Resume clears it and forces a reload.
     */
    private var contentPending = false
    /**
     * Set by an ErrorResult event and cleared at the start of each load. While it is true, load
     * stops before building feed items and updateState drops Content messages.
     */
    private var requestFailed = false
    private var loginJob: Job? = null
    /**
     * The most recent load. Each new load waits for it before starting its own work.
     */
    private var loadJob: Job? = null

    init {
        // The collector runs for the executor scope's lifetime, so it also sees error events while
        // a load is in flight.
        scope.launch {
            EventBus.events.collect { event ->
                when (event) {
                    is AppEvent.SelectedTopicsUpdatedEvent -> contentPending = true
                    is AppEvent.ContentResult.ErrorResult -> {
                        requestFailed = true
                        updateState(AuthEntryMessage.Error(event.error))
                    }
                    else -> Unit
                }
            }
        }
    }

    // Coroutine started by showContent; announces that My News was updated.
    internal class ShowContentCoroutine : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            EventBus.emit(AppEvent.MyNewsUpdatedEvent)
        }
    }

    override fun executeIntent(intent: LatestNewsAction, getState: () -> LatestNewsState) {
        when (intent) {
            // A pending migration shows Migrated instead of loading. ShowContent later clears the
            // flag and loads.
            LatestNewsAction.Init -> if (migrationRepository.hasPendingMigration()) updateState(AuthEntryMessage.Migrated) else load(false)
            is LatestNewsAction.Refresh -> load(true)
            is LatestNewsAction.OpenEdit -> openEdit()
            LatestNewsAction.ShowContent -> {
                migrationRepository.clearMigrationFlag()
                // Launched, not called, so the event is emitted asynchronously alongside
                // load(false).
                scope.launch(block = ShowContentCoroutine())
                load(false)
            }
            // Resume reloads only if topics changed in the meantime. Otherwise it does nothing.
            LatestNewsAction.Resume -> if (contentPending) {
                contentPending = false
                load(true)
            }
            LatestNewsAction.RemoveAdsClicked -> postEffect(LatestNewsEffect.OpenSubscription(SubscriptionTrigger.AD_FREE))
            LatestNewsAction.RefreshAfterSubscription -> load(true)
            is LatestNewsAction.TeaserClicked ->
                if (intent.isSubscriptionRequired) {
                    postEffect(LatestNewsEffect.OpenSubscription(SubscriptionTrigger.NOT_SET))
                } else {
                    postEffect(LatestNewsEffect.StartArticleDetail(intent.teaserArticleClick.position, getState().teasers.getArticleTitles()))
                }
            is LatestNewsAction.CommentsClicked -> postEffect(LatestNewsEffect.OpenComments(intent.teaserArticleClick))
            is LatestNewsAction.TagClicked -> intent.teaserArticleClick.articleUi.primaryOrFirstTag?.let { tag ->
                scope.launch(block = TagClickedLambda(this, topicRepository.tagToString(tag), tag, intent.teaserArticleClick))
            }
            is LatestNewsAction.SavedArticleClicked,
            is LatestNewsAction.RequestMantisData,
            LatestNewsAction.Pause,
            LatestNewsAction.Destroy -> Unit
        }
    }

    private fun load(force: Boolean) {
        // Loading is dispatched right away, before any earlier load has finished.
        updateState(AuthEntryMessage.Loading)
        val previous = loadJob
        loadJob = scope.launch {
            // an earlier load's failed request reports its error before that load ends: a retry starts after it
            previous?.join()
            // Reset only after the join, so a failure reported by the earlier load cannot cancel
            // this one.
            requestFailed = false
            // With no selected topics, the load dispatches NoLogged and makes no requests.
            if (!hasSelectedTopics()) return@launch updateState(AuthEntryMessage.NoLogged)
            try {
                // force is passed to refreshPuzzles, so Refresh, Resume and
                // RefreshAfterSubscription request a forced refresh, while Init and ShowContent do
                // not.
                withContext(ioContext) { topicRepository.refreshPuzzles(force) }
                val articles = flow(ArticlesFlowLambda(this@LatestNewsExecutor)).toList().flatten()
                // An ErrorResult event that arrives while articles are fetched has already
                // dispatched Error, so the feed is not built.
                if (requestFailed) return@launch
                LoadLatestNewsArticlesLambda(
                    this@LatestNewsExecutor,
                    toFeedItems(articles, flavorConfig, deviceConfig, false, Topic.Type.Article, false, ArticleStyle.None, flavorConfig.theme),
                ).invoke(this)
            } catch (e: Exception) {
                // A failure from refreshPuzzles, the articles flow or feed building shows the
                // Error state.
                updateState(AuthEntryMessage.Error(e))
            }
        }
    }

    /**
     * A logged-in, authenticated user goes straight to edit, and a logged-in but unauthenticated
     * one gets the unverify dialog. Anyone else gets the login dialog, and edit opens only after a
     * matching auth event arrives.
     */
    private fun openEdit() {
        if (loginRepository.isLoggedIn) {
            if (loginRepository.isAuthenticated()) {
                postEffect(LatestNewsEffect.OpenEdit)
            } else {
                postEffect(LatestNewsEffect.ShowUnVerifyDialog(loginRepository.email))
            }
        } else {
            val origin = SsoEventOrigin.LatestNews(Trigger.Screen)
            // Repeated taps cancel the earlier wait, so at most one collector can post OpenEdit.
            loginJob?.cancel()
            postEffect(LatestNewsEffect.ShowLoginDialog(origin))
            loginJob = scope.launch {
                // Auth events pass the login filter and then the origin filter for this screen's
                // LatestNews Screen origin.
                SsoOriginFilterFlow(LoginEventFilterFlow(loginRepository.observeAuthEvents()), origin)
                    .collect(AuthCallbackCollector { postEffect(LatestNewsEffect.OpenEdit) })
            }
        }
    }

    suspend fun hasSelectedTopics(): Boolean = withContext(ioContext) { topicRepository.getTopics().isNotEmpty() }

    suspend fun loadTeasers(articles: List<HomeFeedItem>) = LoadLatestNewsResultLambda(this, articles).invoke(scope)

    /**
     * Content is dropped while requestFailed is true, so a late success cannot replace the Error
     * state. Loading, Error, NoLogged and Migrated always pass.
     */
    fun updateState(message: AuthEntryMessage) = if (message is AuthEntryMessage.Content && requestFailed) Unit else dispatch(message)

    fun postEffect(effect: LatestNewsEffect) = publish(effect)
}
