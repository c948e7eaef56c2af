/*
 * Coordinates a topic page as an MVIKotlin coroutine executor. It turns view events and the
 * TopicRefresh action into view effects, store messages and background work. Repository calls run
 * on ioContext, then switch back to mainContext through continuation objects that are given the
 * executor itself, which is why several fields and helpers are internal. The jobs, the analytics
 * handle and the in-feed flag are mutable state shared between these coroutines. Actions that need
 * a login show a dialog, then watch auth events and retry the action once a matching login
 * arrives.
 */
package com.jaltevio.topic.ui.page

import ad.AdItem.TeaserMpuAd
import advert.AdvertData
import advert.AdvertData.PrebidConfig
import advert.AdvertFetcher
import app.advert.AdLoadException
import app.analytics3.PageAnalytics
import app.analytics3.PageAnalytics.TopicAnalyticsFactory
import android.net.Uri
import auth2.AppSettings
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import result.Failure
import result.Success
import com.github.michaelbull.result.getOrElse
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.github.michaelbull.result.runCatching
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.util.SubscriptionTrigger
import app.feed.view.ArticleAction
import app.feed.view.HomeFeedItem as TeaserItem
import com.jaltevio.topic.ui.page.TopicPageContract.State
import com.jaltevio.topic.ui.page.TopicPageContract.Effect as TopicViewEffect
import com.jaltevio.topic.ui.page.TopicPageContract.ViewEvent as TopicViewEvent
import repository.CommentRepository
import app.comments3.BulkCommentCountResponseItem
import app.comments3.SiteRegistry
import app.comments3.ViaFouraSiteInfo
import app.config.DeviceConfig
import app.article.listener.ArticleUiListener
import config.FlavorConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.replaceAdPlaceholders
import mapping.toPageInfo
import app.domain.Availability
import ozone.MpuConfigCycler
import app.repository.AppConfig
import app.repository.ArticleJsonSource
import app.repository.ArticleProvider as ArticleRepository
import app.repository.TopicRepository
import app.repository.TopicSettings
import app.article4.ArticleRepository as ArticleRepository2
import timber.log.Timber
import article.mapping.toTrackingModel
import java.net.URL
import java.util.LinkedList

/**
 * Passes mainContext to CoroutineExecutor, so coroutines launched on scope without a dispatcher
 * run on the main dispatcher; ioContext is used only where it is passed in explicitly.
 */
internal class TopicExecutor(
    internal val topicRepository: TopicRepository,
    internal val articleRepository: ArticleRepository,
    private val commentRepository: CommentRepository,
    internal val loginRepository: SessionManager2,
    internal val savedArticlesRepository: ArticleRepository2,
    private val configRepository: AppConfig,
    private val advertsRepository: AdvertFetcher,
    private val networkChecker: Availability,
    internal val flavorConfig: FlavorConfig,
    internal val deviceConfig: DeviceConfig,
    internal val mantisRepository: ArticleJsonSource,
    internal val topicAnalyticsFactory: TopicAnalyticsFactory,
    private val inFeedPlacementRepository: TopicSettings,
    private val articleEngagementTracker: ArticleUiListener,
    internal val userPrefs: AppSettings,
    val mainContext: CoroutineDispatcher,
    val ioContext: CoroutineDispatcher,
    private val ozoneConfigIdProvider: MpuConfigCycler
) : CoroutineExecutor<TopicViewEvent, TopicAction, State, TopicMessage, TopicViewEffect>(mainContext) {

    /**
     * Holds the one pending login observer; requireLogin cancels the old one before storing a new
     * one, so only the latest action is retried after login.
     */
    private var loginJob: Job? = null
    /**
     * Overwritten by every refreshTopic call without cancelling the earlier job;
     * onTopicUpdateEvent joins whichever job is stored at that moment.
     */
    internal var refreshJob: Job? = null
    internal var pendingJob: Job? = null
    /**
     * Stays null until initializeAnalytics finds the topic, and every use is a safe call, so
     * events that arrive earlier are not tracked.
     */
    internal var pageAnalytics: PageAnalytics? = null

    private var inFeedEnabled = false

    /**
     * Gives collaborating continuation classes the executor's scope so they can launch their own
     * work.
     */
    internal val backgroundScope: CoroutineScope get() = scope

    /**
     * Lets collaborating classes publish effects, because publish is only reachable from inside
     * the executor.
     */
    internal fun sendEffect(effect: TopicViewEffect) = publish(effect)

    /**
     * Lets collaborating classes dispatch store messages, because dispatch is only reachable from
     * inside the executor.
     */
    internal fun sendMessage(message: TopicMessage) = dispatch(message)

    init {
        inFeedEnabled = inFeedPlacementRepository.isInFeedPlacementEnabled()
    }

    /**
     * An empty list returns at once with no network call; otherwise counts are fetched only for
     * articles that allow comments, and the results are written back into the list.
     */
    internal suspend fun loadComments(teaserList: List<TeaserItem>) {
        if (teaserList.isNotEmpty()) {
            // Keeps an article only when comments are enabled both in the app config and on that
            // article; the config check runs once per article.
            val visibleArticles = with(TeaserItem) { teaserList.getArticleUis() }.filter {
                configRepository.areCommentsEnabled() && it.isCommentsEnabled
            }
            val bulkCommentCountResponse = visibleArticles.fetchBulkCommentCounts()

            processBulkCommentCountResponse(teaserList, bulkCommentCountResponse)
        }
    }

    // Fills the ad placeholders with advert items numbered in order of appearance.
    internal fun List<TeaserItem>.attachAdverts(adUnitId: String): List<TeaserItem> {
        // Post-increment numbers the adverts from zero, so three placeholders get MPU indexes 0, 1
        // and 2.
        var mpuCount = 0
        return replaceAdPlaceholders {
            TeaserItem.Advert(
                AdvertData(
                    adUnitId,
                    TeaserMpuAd(mpuCount++, configRepository.domain),
                    createPrebidConfig()
                ),
                theme = flavorConfig.flavorTheme
            )
        }.also {
            // Rotates once after the whole list is built, so every advert in one call shares the
            // same Prebid config ID and the next call uses the next one.
            ozoneConfigIdProvider.rotate()
        }
    }

    internal suspend fun loadAdverts(adUnitId: String, noOfAds: Int): List<TeaserItem> {
        // Offline or zero requested gives an empty list with no rotation; a negative count passes
        // this check, loops zero times and still rotates.
        if (!networkChecker.isAvailable() || noOfAds == 0) {
            return emptyList()
        }

        val mpuAds = mutableListOf<TeaserItem>()
        val domain = configRepository.domain

        // mpuIndex runs from 0 to noOfAds minus 1 and becomes the MPU position of each request.
        repeat(noOfAds) { mpuIndex ->
            val advert = AdvertData(
                adUnitId = adUnitId,
                adType = TeaserMpuAd(mpuIndex, domain),
                prebidConfig = createPrebidConfig()
            )

            when (val result = advertsRepository.fetchAdvert(advert)) {

                is Success -> {
                    // A newly loaded ad is paused before it joins the list.
                    result.value.pause()
                    mpuAds += TeaserItem.MpuAdvert(result.value, theme = flavorConfig.flavorTheme)
                }

                is Failure -> {
                    // Only an AdLoadException still adds its ad view; any other failure is
                    // dropped, so three requests with one generic failure return two adverts.
                    if (result.error is AdLoadException) {
                        val e = result.error as AdLoadException
                        mpuAds += TeaserItem.MpuAdvert(e.adView, theme = flavorConfig.flavorTheme)
                    }
                }
            }
        }

        // Rotates once per batch, after all fetches are done.
        ozoneConfigIdProvider.rotate()
        return mpuAds
    }

    private fun createPrebidConfig(): PrebidConfig? {
        // A config ID is used only when Prebid is enabled and the ID is non-empty; otherwise the
        // result is null and the advert has no Prebid config.
        val configId = ozoneConfigIdProvider.getCurrentMpuValue()?.takeIf {
            configRepository.isPrebidEnabled() && it.isNotEmpty()
        }
        return configId?.let {
            PrebidConfig(configId, getDomainUrl())
        }
    }

    private fun getDomainUrl(): String {
        return URL("https", configRepository.domain, "").toString()
    }

    /**
     * Waits for any refresh still running, so a new refresh never overlaps one that is already in
     * flight.
     */
    private fun onTopicUpdateEvent(getState: () -> State) {
        scope.launch {
            refreshJob?.let {
                if (isActive) {
                    it.join()
                }
            }

            refreshTopic(getState)
        }
    }

    private fun openTag(tag: Tag, tagString: String, position: Int) {
        // Only authenticated users have the tag added to their topics; navigation to the tag
        // continues on main either way.
        scope.launch(ioContext) {
            if (loginRepository.isAuthenticated()) {
                topicRepository.addTag(tag)
            }

            withContext(mainContext, OpenTagContinuation(this@TopicExecutor, tagString, tag, position))
        }
    }

    private fun refreshTopic(getState: () -> State, forceRefresh: Boolean = false) {
        // forceRefresh defaults to false; only the TopicRefresh action passes true.
        refreshJob = scope.launch(ioContext, block = RefreshTopicCoroutine(getState, this, forceRefresh))
    }

    private fun removeSavedArticle(articleId: String) {
        scope.launch(ioContext) {
            // Analytics record a removal only on success; a failure is logged, and the state
            // continuation runs on main in both cases.
            runCatching { savedArticlesRepository.removeArticles(listOf(articleId)) }
                .onSuccess {
                    pageAnalytics?.onArticleRemoved()
                }
                .onFailure { Timber.e(it) }
                .also {
                    withContext(mainContext, ClearSavedArticleState(this@TopicExecutor))
                }
        }
    }

    /**
     * Fire-and-forget: the result is not awaited or handled.
     */
    private fun requestMantisData(articles: List<ArticleUi>) {
        scope.launch(ioContext) {
            mantisRepository.requestMantisData(articles)
        }
    }

    private fun handleArticleClicked(
        event: ArticleAction,
        topicKey: String,
        publishSideEffect: () -> Unit
    ) {
        // Logged-out users get an item refresh and a login dialog. After login the item is
        // refreshed again and the whole check reruns, so an unverified account then reaches the
        // second branch.
        if (!loginRepository.isLoggedIn) {
            publishSideEffect.invoke()
            requireLogin(SsoEventOrigin.SavedArticles(Trigger.Teaser)) {
                publishSideEffect.invoke()
                handleArticleClicked(event, topicKey, publishSideEffect)
            }
        } else if (loginRepository.isLoggedIn && !loginRepository.isAuthenticated()) {
            publishSideEffect.invoke()
            // Logged in but not authenticated shows the verification dialog and changes no saved
            // state.
            publish(TopicViewEffect.ShowUnVerifyDialog(loginRepository.email))
        } else {
            val articleUi = event.articleUi
            // Toggles the bookmark: a saved article is removed, otherwise it is saved and reported
            // to the engagement tracker.
            if (articleUi.isBookmarked) removeSavedArticle(articleUi.articleId)
            else {
                addSavedArticle(articleUi.articleId)
                articleEngagementTracker.onArticle(articleUi)
            }
        }
    }

    private fun requireLogin(eventOrigin: SsoEventOrigin, triggerAction: () -> Unit) {
        // Cancelling first stops an earlier dialog's callback from also firing on the next login.
        loginJob?.cancel()

        publish(TopicViewEffect.ShowLoginDialog(eventOrigin))

        loginJob = observeLogin(
            eventOrigin,
            { triggerAction() }
        )
    }

    /**
     * Runs on the main scope; auth events are narrowed to login events and then to those with the
     * given origin before the action is called.
     */
    private fun observeLogin(origin: SsoEventOrigin, action: () -> Unit) = scope.launch {
        val authEvents = loginRepository.observeAuthEvents()
        SsoOriginFilterFlow(LoginEventFilterFlow(authEvents), origin)
            .collect(LoginCallbackCollector(action))
    }

    private fun handlePuzzleClick(event: ArticleAction) {
        // A login is required only for logged-out users on registration-wall puzzles; after login
        // the retry takes the else branch, unless the user is still not seen as logged in.
        if (!loginRepository.isLoggedIn && event.articleUi.isRegistrationWall) {
            requireLogin(SsoEventOrigin.Puzzle(Trigger.Puzzles)) {
                publish(TopicViewEffect.NotifyUserLoggedIn)
                handlePuzzleClick(event)
            }
        } else {
            publish(
                TopicViewEffect.StartPuzzleArticle(
                    event.articleUi.onlineContentUrl,
                    event.articleUi.leadText?.takeIf { it.isNotEmpty() }
                        ?: event.articleUi.socialHeadline
                )
            )
        }
    }

    private fun addSavedArticle(articleId: String) {
        scope.launch(ioContext) {
            runCatching { savedArticlesRepository.saveArticles(listOf(articleId)) }
                .onSuccess {
                    pageAnalytics?.onArticleSaved()
                }
                .onFailure { Timber.e(it) }
                .also {
                    withContext(mainContext, AddSavedArticleContinuation(this@TopicExecutor))
                }
        }
    }

    /**
     * Looks up the topic on IO; analytics are created and started only if it is found, and a null
     * topic leaves pageAnalytics unset.
     */
    private fun initializeAnalytics(topicKey: String) {
        scope.launch {
            val topic = withContext(ioContext, InitializeAnalyticsContinuation(this@TopicExecutor, topicKey))
            if (topic != null) {
                pageAnalytics =
                    topicAnalyticsFactory.create(topic.toPageInfo())
                pageAnalytics?.onStart()
            }
        }
    }

    internal fun getTopicAdId(topic: Topic?): String {
        // Returns an empty string when the topic, its ads or the ad ID is null.
        return topic?.ads?.adId ?: ""
    }

    private fun showSubscription(subscriptionTrigger: SubscriptionTrigger) {
        publish(TopicViewEffect.OpenSubscription(subscriptionTrigger))
    }

    private fun handleTeaserArticleClick(
        teaserArticleClick: ArticleAction,
        teasersList: List<TeaserItem>?,
        isSubscriptionRequired: Boolean
    ) {
        // The subscription check comes before the puzzle check, so a puzzle that needs a
        // subscription opens the crosswords offer instead of the puzzle.
        when {
            isSubscriptionRequired -> {
                showSubscription(
                    if (teaserArticleClick.articleUi.isPuzzle)
                        SubscriptionTrigger.CROSSWORDS
                    else
                        SubscriptionTrigger.MEN_EDIT
                )
            }
            teaserArticleClick.articleUi.isPuzzle -> handlePuzzleClick(teaserArticleClick)
            else -> {
                // With no teaser list, a plain article click does nothing.
                teasersList?.let {
                    publish(
                        TopicViewEffect.StartArticleDetail(
                            teaserArticleClick.position,
                            with(TeaserItem) { teasersList.getArticleTitles() }
                        )
                    )
                }
            }
        }
    }

    override fun executeAction(
        action: TopicAction,
        getState: () -> State
    ) = when (action) {
        is TopicAction.TopicRefresh -> {
            // Analytics setup and the forced refresh are launched together; neither waits for the
            // other.
            initializeAnalytics(action.topicKey)
            refreshTopic(
                getState = getState,
                forceRefresh = true
            )
        }
        else -> Unit
    }

    private fun handleTeaserClickForTopic(
        teaserArticleClick: ArticleAction,
        teasersList: List<TeaserItem>?,
        topicKey: String,
        isSubscriptionRequired: Boolean
    ) {
        // Uses the primary tag, else the first tag in the list; an article with no tags ignores
        // the click.
        val tag = teaserArticleClick.articleUi.primaryTag
            ?: teaserArticleClick.articleUi.tagsList.firstOrNull() ?: return
        val slug = topicRepository.tagToString(tag)

        // A tag that matches the current topic is handled as an article click; any other tag opens
        // that tag's topic at the clicked position.
        if (slug == topicKey) {
            when {
                else -> handleTeaserArticleClick(
                    teaserArticleClick,
                    teasersList,
                    isSubscriptionRequired
                )
            }
        } else {
            openTag(tag, slug, teaserArticleClick.position)
        }
    }

    override fun executeIntent(intent: TopicViewEvent, getState: () -> State) {
        when (intent) {
            is TopicViewEvent.TeaserClicked -> when {
                else -> handleTeaserArticleClick(
                    intent.teaserArticleClick,
                    getState().teaserItems,
                    intent.isSubscriptionRequired
                )
            }
            is TopicViewEvent.SavedArticleClicked -> {
                // Counted before any login check, so the click is tracked even if the user then
                // dismisses the login dialog.
                pageAnalytics?.onSavedArticleClicked()

                // The callback asks the view to redraw the clicked item; it may run twice around a
                // login.
                handleArticleClicked(intent.teaserArticleClick, getState().topicKey) {
                    publish(TopicViewEffect.NotifyArticleUpdated(intent.teaserArticleClick.position))
                }
            }
            is TopicViewEvent.TagClicked -> {
                handleTeaserClickForTopic(
                    teaserArticleClick = intent.teaserArticleClick,
                    teasersList = getState().teaserItems,
                    topicKey = getState().topicKey,
                    isSubscriptionRequired = intent.isSubscriptionRequired
                )
            }
            is TopicViewEvent.CommentsClicked -> {
                val articleUi = intent.teaserArticleClick.articleUi
                pageAnalytics?.onCommentsClicked(toTrackingModel(articleUi))
                SiteRegistry.withSupportedHost(articleUi.shareUrl) {
                    publish(TopicViewEffect.OpenComments(intent.teaserArticleClick))
                }
            }
            is TopicViewEvent.TopicUpdated -> {
                // The spinner and the error message are sent for every update; a follow-up refresh
                // starts only once loading has finished.
                publish(TopicViewEffect.ShowSpinner(intent.isLoading))
                dispatch(TopicMessage.TopicError(intent.error))
                if (!intent.isLoading) {
                    onTopicUpdateEvent(getState)
                }
            }
            TopicViewEvent.Resume -> onResume(getState)
            TopicViewEvent.Pause -> onPause(getState)
            TopicViewEvent.Destroy -> destroyAdViews(getState)
            is TopicViewEvent.RemoveAdsClicked -> publish(TopicViewEffect.OpenSubscription(SubscriptionTrigger.AD_FREE))
            is TopicViewEvent.Refresh -> {
                // The in-feed setting is read again before each user refresh, as it was at
                // construction.
                inFeedEnabled = inFeedPlacementRepository.isInFeedPlacementEnabled()
                refreshTopic(getState, intent.force)
            }
            is TopicViewEvent.PercentageViewed -> {
            }
            is TopicViewEvent.RefreshAfterSubscription -> {
                // The subscription state is dispatched before the refresh is launched.
                dispatch(TopicMessage.RefreshAfterSubscription(intent.active))
                refreshTopic(getState)
            }
            is TopicViewEvent.RequestMantisData -> requestMantisData(intent.articles)
        }
    }

    private fun destroyAdViews(getState: () -> State) {
        // Destroys every cached MPU advert view; other item types are skipped, and map is used
        // only for its side effects.
        getState().cachedAdverts?.map { ad ->
            (ad as? TeaserItem.MpuAdvert)?.adView?.destroy()
        }
    }

    private fun onPause(getState: () -> State) {
        // Only ad views that have loaded are paused.
        getState().cachedAdverts?.map { ad ->
            (ad as? TeaserItem.MpuAdvert)?.adView
                ?.takeIf { it.isLoaded() }
                ?.pause()
        }
        // When this topic is the selected one, the spinner is shown while the page is paused.
        if (topicRepository.isTopicSelected(getState().topicKey)) {
            publish(TopicViewEffect.ShowSpinner(true))
        }
    }

    private fun onResume(getState: () -> State) {
        pageAnalytics?.onDestroy()
        // Only loaded MPU views are resumed; the others are left alone.
        getState().cachedAdverts?.map { ad ->
            (ad as? TeaserItem.MpuAdvert)?.adView
                ?.takeIf { it.isLoaded() }
                ?.resume()
        }
    }

    private suspend fun List<ArticleUi>.fetchBulkCommentCounts(): List<ArticleUi> {
        // The host is taken from the first article only, so all articles are looked up under that
        // site; an empty list gives an empty URL and a null host.
        val firstContentUrl =
            if (isEmpty()) "" else this[0].onlineContentUrl
        val host: String? = try {
            Uri.parse(firstContentUrl).host
        } catch (e: NullPointerException) {
            ""
        }
        return getBulkCommentsCount(this, host)
    }

    internal suspend fun getBulkCommentsCount(
        articleUis: List<ArticleUi>,
        host: String?
    ): List<ArticleUi> {
        // When no site info exists for the host, the articles are returned unchanged with their
        // existing counts.
        val siteInfo = commentRepository.getSiteInfo(host.orEmpty()) ?: return articleUis

        // Keys follow the container format, for example publication abc and article 42 give
        // abc-prod-42.
        val articleIdMap = articleUis.associateBy {
            "${siteInfo.publicationId}-prod-${it.articleId}"
        }

        // A failed request is logged and treated as an empty response, so every article's count
        // becomes 0.
        val bulkResult = runCatching {
            commentRepository.getBulkCount(
                siteInfo,
                articleIdMap,
                articleUis.getOrNull(0)?.onlineContentUrl ?: ""
            )
        }.getOrElse {
            Timber.e(it)
            emptyList()
        }

        return applyCommentCounts(articleUis, bulkResult, siteInfo)
    }

    private fun applyCommentCounts(
        articleUis: List<ArticleUi>,
        bulkResult: List<BulkCommentCountResponseItem>,
        siteInfo: ViaFouraSiteInfo
    ): List<ArticleUi> {
        // Duplicate article IDs keep only the last article, so the returned list can be shorter
        // than the input.
        val articleIdMap = articleUis.associateBy {
            it.articleId
        }

        // lookup of response items by container id
        val countLookup = bulkResult.associateBy {
            it.containerId
        }

        // Mutates each ArticleUi in place; an article missing from the response gets 0.
        articleIdMap.forEach { (articleId, articleUi) ->
            val resultKey = "${siteInfo.publicationId}-prod-$articleId"
            val itemResponse = countLookup[resultKey]

            articleUi.commentsCount = itemResponse?.commentCount ?: 0
        }

        return articleIdMap.values.toList()
    }

    // Replaces ad placeholders with the given adverts in order; placeholders left over stay as they are.
    internal fun List<TeaserItem>.insertAdverts(adverts: List<TeaserItem>): List<TeaserItem> {
        // poll returns null once the queue is empty, so with 3 placeholders and 2 adverts the
        // third placeholder stays, and extra adverts are ignored.
        val advertQueue = LinkedList(adverts)
        return map { item ->
            if (item is TeaserItem.AdvertPlaceholder) advertQueue.poll() ?: item else item
        }
    }

    internal suspend fun processBulkCommentCountResponse(
        teaserList: List<TeaserItem>,
        result: List<ArticleUi>
    ) {
        // Articles missing from the result get a count of 0 in the loop below.
        val lookupArticles = result.associateBy { it.articleId }
        // Indexing happens before filtering, so each index is the item's position in the full
        // list, including ads.
        val articles = teaserList
            .withIndex()
            .asSequence()
            // ignore ads
            .filter { entry ->
                entry.value is TeaserItem.Article
            }
        for (article in articles) {
            val fetchedArticle = lookupArticles[(article.value as TeaserItem.Article).articleUi.articleId]
            val fetchedCommentsCount = fetchedArticle?.commentsCount ?: 0

            // Switches to main once for each article and passes the indexed item and its count.
            withContext(mainContext, BulkCommentCountContinuation(this, article, fetchedCommentsCount))
        }
    }
}
