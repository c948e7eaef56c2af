/*
 * Drives the saved-articles screen as an MVIKotlin executor: actions and intents arrive in
 * executeAction and executeIntent and are routed to private handlers that dispatch
 * SavedArticlesState values, publish NavEvent effects, or call repositories and analytics. The
 * coroutine scope defaults to mainContext, while repository calls are launched on ioContext.
 * Loading dispatches LoadingState first and then hands the fetch to LoadSavedArticlesSuspend. A
 * removal deletes the article from the repository at once, records its id in removedArticleIds and
 * starts a 3-second job in pendingRemovalJobs; an undo cancels that job and restores the latest
 * recorded id. Handlers that take a position read the current state as Show and expect that
 * position to hold an Article item.
 */
package com.jaltevio.savedarticles.ui

import app.account3.AccountSession
import android.net.Uri
import app.article4.ArticleRepository
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.savedarticles.ui.SavedArticlesLoginAction.CheckLoggedInStatusAction
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.ArticleClicked
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.CommentClicked
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.LoadSavedArticles
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.LoginStatusUpdated
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.RemoveSavedArticleIntent
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.RequestMantisData
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.TagClicked
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.TrackSavedArticlesOpened
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.UndoRemoveSavedArticleIntent
import com.jaltevio.savedarticles.ui.SavedArticlesStore.Intent2.UpdatedFromArticleDetailIntent
import com.jaltevio.savedarticles.ui.SavedArticlesStore.NavEvent
import app.feed.view.ArticleTextResolver
import app.feed.view.HomeFeedItem as TeaserItem
import app.comments3.SiteRegistry
import app.config.DeviceConfig
import config.FlavorConfig
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.ArticleJsonSource
import article.mapping.toTrackingModel

/**
 * Coordinates user intents for SavedArticlesStore.
 *
 * Responsibilities:
 * - Load saved articles, emitting the loading state first.
 * - Handle undoable removals with delayed commit via [pendingRemovalJobs].
 *
 * @property deviceConfig Provides the values passed to [ArticleTextResolver.resolve].
 * @property savedArticlesRepository Source of saved articles.
 */
class SavedArticlesExecutor(
    private val deviceConfig: DeviceConfig,
    internal val savedArticlesRepository: ArticleRepository,
    private val loginRepository: SessionManager2,
    internal val subscriptionRepository: AccountSession,
    private val flavorConfig: FlavorConfig,
    private val mantisRepository: ArticleJsonSource,
    val mainContext: CoroutineDispatcher,
    val ioContext: CoroutineDispatcher,
    private val analyticsTracker: SavedArticlesAnalyticsTracker,
) : CoroutineExecutor<
    SavedArticlesStore.Intent2,
    SavedArticlesLoginAction,
    SavedArticlesStore.State,
    SavedArticlesState,
    NavEvent>(mainContext) {

    /**
     * Used as a stack of removed ids: an id is appended only after the repository removal returns,
     * and undo takes the last entry, so repeated undos walk back through removals from newest to
     * oldest.
     */
    internal val removedArticleIds = LinkedList<String>()
    /**
     * Maps an article id to its delayed store-removal job so undo can cancel it. A second removal
     * of the same id replaces the earlier job reference.
     */
    internal val pendingRemovalJobs = mutableMapOf<String, Job>()

    /**
     * Checks the user's login state and triggers article loading.
     */
    private fun checkLoggedInStatus() {
        // Logged-in users get a load launched on the main scope. Everyone else gets
        // UnauthenticatedState and no repository call.
        if (loginRepository.isLoggedIn) {
            scope.launch { loadSavedArticles() }
        } else {
            dispatch(SavedArticlesState.UnauthenticatedState)
        }
    }

    /**
     * Computed once, on first access through resolveAccessLevel, because deviceConfig.isTablet is
     * read only at that point.
     */
    private val accessLevelByDeviceConfig = lazy {
        computeAccessLevel()
    }

    private fun getArticle(
        getState: () -> SavedArticlesStore.State,
        position: Int
    ): ArticleUi {
        // Unchecked casts: a state other than Show, a non-Article item or an out-of-range position
        // throws instead of returning.
        val state = getState() as SavedArticlesStore.State.Show
        return (state.savedArticles[position] as TeaserItem.Article).articleUi
    }

    /**
     * Returns the cached ordinal resolved from [deviceConfig].
     */
    internal fun resolveAccessLevel(): Int = accessLevelByDeviceConfig.value

    /**
     * Dispatches the loading state, then loads saved articles on [ioContext].
     */
    internal suspend fun loadSavedArticles(publishSavedArticlesRemoved: Boolean = false) {
        // LoadingState is dispatched on mainContext and completes before the fetch is launched, so
        // the UI shows loading first.
        withContext(mainContext) {
            dispatch(SavedArticlesState.LoadingState)
        }
        // The load runs in a separate coroutine, so this function returns without waiting for the
        // articles. The publishSavedArticlesRemoved flag is passed to that block unchanged.
        scope.launch(ioContext, block = LoadSavedArticlesSuspend(this, publishSavedArticlesRemoved))
    }

    /**
     * Opens the article at [position], or shows a subscription prompt when it requires a subscription the user lacks.
     */
    private fun onArticleClicked(getState: () -> SavedArticlesStore.State, position: Int) {
        val articleUi = getArticle(getState, position)

        // All three must hold: the article requires a subscription, the account session is not
        // signed in, and the flavor enables subscriptions. For example, on a flavor with
        // subscriptions disabled the article always opens.
        val requiresSubscriptionButNoUserIsSubscribedNorAnonymous: Boolean =
            articleUi.isSubscriptionRequired && !subscriptionRepository.isSignedIn() && flavorConfig.isSubscriptionEnabled

        if (requiresSubscriptionButNoUserIsSubscribedNorAnonymous) {
            // Puzzle articles use the CROSSWORDS trigger, and every other gated article uses
            // MEN_EDIT.
            val subscriptionTrigger =
                if (articleUi.isPuzzle) SubscriptionTrigger.CROSSWORDS
                else SubscriptionTrigger.MEN_EDIT
            showSubscriptionPrompt(subscriptionTrigger)
        } else {
            scope.launch {
                // The titles are read inside the launched coroutine, so they come from the state
                // at that moment, not at click time.
                val articleTitles = with(TeaserItem) {
                    (getState() as SavedArticlesStore.State.Show).savedArticles.getArticleTitles()
                }
                publish(NavEvent.OpenArticle(position, articleTitles))
            }
        }
    }

    private fun onArticleTapped(getState: () -> SavedArticlesStore.State, position: Int) {
        val articleUi: ArticleUi = getArticle(getState, position)
        // The tap is tracked before the URL check, so it is counted even when no navigation
        // follows.
        analyticsTracker.trackArticleTapped(toTrackingModel(articleUi))

        val shareUrl = articleUi.shareUrl
        if (shareUrl != null) {
            val host = Uri.parse(shareUrl).host
            if (SiteRegistry.sites.containsKey(host)) {
                publish(NavEvent.OpenCommentedArticle(position))
            }
        }
    }

    private fun onUpdatedFromArticleDetail(getState: () -> SavedArticlesStore.State) {
        // A reload happens only while the Show state reports isInArticleDetail. Loading and
        // unauthenticated states skip it.
        if (getState() is SavedArticlesStore.State.Show && (getState() as SavedArticlesStore.State.Show).isInArticleDetail) {
            scope.launch {
                loadSavedArticles()
            }
        }
    }

    /**
     * Unlike onArticleClicked, this path applies no subscription check before publishing
     * OpenArticle.
     */
    private fun openArticle(getState: () -> SavedArticlesStore.State, position: Int) {
        scope.launch {
            val articleTitles =
                with(TeaserItem) { (getState() as SavedArticlesStore.State.Show).savedArticles.getArticleTitles() }
            publish(NavEvent.OpenArticle(position, articleTitles))
        }
    }

    private fun removeSavedArticle(getState: () -> SavedArticlesStore.State, position: Int) {
        analyticsTracker.trackRemoveTapped()

        val articleUi = getArticle(getState, position)
        val articleId = articleUi.articleId

        // The repository deletion happens immediately, not after the undo window. The id is
        // recorded in removedArticleIds only after removeArticles returns.
        scope.launch(ioContext) {
            savedArticlesRepository.removeArticles(listOf(articleId))
            analyticsTracker.trackRemoveConfirmed()
            removedArticleIds.add(articleId)
            withContext(mainContext, ReloadAfterRemoveContinuation(this@SavedArticlesExecutor))
        }

        // The second job only waits out the undo window. After 3000 ms it runs
        // RemoveArticleFromStoreContinuation on mainContext unless undo has cancelled it.
        pendingRemovalJobs[articleId] = scope.launch(ioContext) {
            delay(3000L) // 3 seconds undo timeout
            // delay already throws if the job is cancelled while waiting, and this check also
            // covers a cancellation that arrives just after the delay ends.
            if (isActive) {
                withContext(mainContext, RemoveArticleFromStoreContinuation(this@SavedArticlesExecutor, articleId))
            }
        }
    }

    private fun requestMantisData(articles: List<ArticleUi>) {
        scope.launch(ioContext) {
            mantisRepository.requestMantisData(articles)
        }
    }

    private fun showSubscriptionPrompt(subscriptionTrigger: SubscriptionTrigger) {
        publish(NavEvent.OpenSubscription(subscriptionTrigger))
    }

    private fun computeAccessLevel(): Int {
        // Tablets use TEASER_TYPE_DEFAULT and other devices use HORIZ_TEASER_DEFAULT, and the
        // result is the enum constant's ordinal.
        return (if (deviceConfig.isTablet) ArticleTextResolver.TEASER_TYPE_DEFAULT else ArticleTextResolver.HORIZ_TEASER_DEFAULT).ordinal
    }

    /**
     * Internal wrappers let code that holds this executor dispatch states and publish effects,
     * since dispatch and publish are otherwise accessible only inside the executor.
     */
    internal fun state(newState: SavedArticlesState) = dispatch(newState)

    internal fun emitEffect(effect: NavEvent) = publish(effect)

    private fun trackScreenView() {
        analyticsTracker.trackScreenView()
        analyticsTracker.trackSavedArticlesOpened()
    }

    private fun undoRemoveSavedArticle() {
        // If nothing has been recorded, for example when the repository removal is still running,
        // undo does nothing.
        val lastDeletedArticleId = removedArticleIds.lastOrNull() ?: return

        // Undo the most recently removed article and cancel its pending removal
        removedArticleIds.remove(lastDeletedArticleId)
        // Cancelling stops the delayed store removal. remove takes out the first matching entry,
        // so if an id appears twice, the older copy goes.
        pendingRemovalJobs[lastDeletedArticleId]?.cancel()

        scope.launch(ioContext) {
            // The restore runs before the analytics call and the reload, so the reloaded list can
            // include the restored article.
            withContext(ioContext, UndoRemoveContinuation(this@SavedArticlesExecutor, lastDeletedArticleId))
            analyticsTracker.trackUndoRemove()
            loadSavedArticles()
        }
    }

    override fun executeAction(
        action: SavedArticlesLoginAction,
        getState: () -> SavedArticlesStore.State
    ) {
        // CheckLoggedInStatusAction is the only action handled here.
        when (action) {
            is CheckLoggedInStatusAction -> checkLoggedInStatus()
        }
    }

    /**
     * Each intent maps to exactly one handler. CommentClicked goes to onArticleTapped, and
     * TagClicked goes to openArticle.
     */
    override fun executeIntent(
        intent: SavedArticlesStore.Intent2,
        getState: () -> SavedArticlesStore.State
    ) {
        when (intent) {
            is ArticleClicked -> {
                onArticleClicked(getState, intent.position)
            }

            is CommentClicked -> {
                onArticleTapped(getState, intent.position)
            }

            is TagClicked -> {
                openArticle(getState, intent.position)
            }

            is RemoveSavedArticleIntent -> {
                removeSavedArticle(getState, intent.position)
            }

            is RequestMantisData -> {
                requestMantisData(intent.articles)
            }

            UndoRemoveSavedArticleIntent -> {
                undoRemoveSavedArticle()
            }

            LoginStatusUpdated -> {
                checkLoggedInStatus()
            }

            LoadSavedArticles -> {
                // Launched because loadSavedArticles suspends, and executeIntent is not a suspend
                // function.
                scope.launch { loadSavedArticles() }
            }

            UpdatedFromArticleDetailIntent -> {
                onUpdatedFromArticleDetail(getState)
            }

            TrackSavedArticlesOpened -> {
                trackScreenView()
            }
        }
    }

}
