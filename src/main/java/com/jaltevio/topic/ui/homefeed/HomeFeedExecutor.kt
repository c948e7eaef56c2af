/*
 * Implements the home feed's MVIKotlin executor, turning the bootstrap action and UI events into
 * state messages (dispatch) and one-off effects (publish). Loading starts on ioContext with
 * first-launch topic setup, migration, a subscription refresh and refreshHomeFeed, which hands the
 * feed items to RefreshTopicsCoroutine. Per-topic teasers come from getTopicsAndTeasersPair, which
 * adds a topic label, an optional button and in-feed placements, then fills in comment counts.
 * handleAdverts, requestAds and loadAdverts put advert teasers into AdvertPlaceholder slots before
 * publishFeedState drops disabled placements. The fields loginJob, adsRequested, inFeedPlacements
 * and inFeedPlacementsEnabled are shared by these coroutines and event handlers.
 */
package com.jaltevio.topic.ui.homefeed

import ad.AdItem
import advert.AdvertData
import advert.AdvertFetcher
import android.net.Uri
import app.advert.AdLoadException
import app.analytics3.SectionListener
import app.analytics3.TopicAnalyticsRepository
import app.analytics3.VideoAnalyticsTracker
import app.article.listener.ArticleUiListener
import article.mapping.toTrackingModel
import app.article4.ArticleRepository as SavedArticlesRepository
import app.comments3.BulkCommentCountResponseItem
import app.comments3.SiteRegistry
import app.comments3.ViaFouraSiteInfo
import app.config.DeviceConfig
import app.domain.Availability
import app.idling.launchWithIdling
import app.repository.AppConfig
import app.repository.ArticleJsonSource
import app.repository.ArticleProvider as ArticleRepository
import app.repository.TopicSettings as InFeedPlacementRepository
import app.repository.SyncState
import app.repository.TopicRepository
import auth2.AppSettings
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.util.SubscriptionTrigger
import app.feed.view.ArticleAction
import app.feed.view.HomeFeedItem as TeaserItem
import feed.toFeedItems
import com.jaltevio.topic.ui.homefeed.HomeFeedContract.HomeFeedEffect
import com.jaltevio.topic.ui.homefeed.HomeFeedContract.HomeFeedEvent
import com.jaltevio.topic.ui.homefeed.HomeFeedContract.HomeFeedState
import repository.CommentRepository
import experiments.GrowthbookRepository
import app.feed.HomeFeedItem
import app.feed.NotificationChannel as InFeedPlacement
import app.feed.NotificationScreen
import config.FlavorConfig
import topic.TopicIdlingListener
import java.net.URL
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notifications.NotificationsRepository
import outcome.Outcome
import result.Failure
import result.Success
import ozone.MpuConfigCycler
import theme.color.ColorLayer
import theme.color.ColorMapper
import timber.log.Timber

/**
 * mainContext is handed to CoroutineExecutor as the executor's own context, and ioContext is used
 * for repository work. Results come back through withContext(mainContext) before anything is
 * dispatched or published. The internal members can be reached from the same module, including the
 * continuation classes this executor passes itself to.
 */
class HomeFeedExecutor(
    internal val topicRepository: TopicRepository,
    private val topicAnalyticsRepository: TopicAnalyticsRepository,
    internal val configRepository: AppConfig,
    internal val userPrefManager: AppSettings,
    internal val notificationsRepository: NotificationsRepository,
    internal val migrationRepository: SyncState,
    internal val articleRepository: ArticleRepository,
    internal val flavorConfig: FlavorConfig,
    private val deviceConfig: DeviceConfig,
    private val networkChecker: Availability,
    private val advertsRepository: AdvertFetcher,
    private val commentRepository: CommentRepository,
    internal val loginRepository: SessionManager2,
    internal val savedArticlesRepository: SavedArticlesRepository,
    internal val homeFeedAnalytics: VideoAnalyticsTracker,
    private val topicIdlingResource: TopicIdlingListener,
    internal val mantisRepository: ArticleJsonSource,
    private val inFeedPlacementRepository: InFeedPlacementRepository,
    private val articleEngagementTracker: ArticleUiListener,
    internal val nordevexRepository: GrowthbookRepository,
    private val notificationsAnalytics: SectionListener,
    internal val ozoneConfigIdProvider: MpuConfigCycler,
    val mainContext: CoroutineDispatcher,
    val ioContext: CoroutineDispatcher,
    ) : CoroutineExecutor<HomeFeedEvent, HomeFeedIntent, HomeFeedState, HomeFeedMessage, HomeFeedEffect>(mainContext) {

        /**
         * Only LoadTopicsBootstrapIntent is handled. The visible placements are read before
         * loadHomeFeed is launched, because getTopicsAndTeasersPair zips this list when it builds
         * each topic's teasers.
         */
        override fun executeAction(action: HomeFeedIntent, getState: () -> HomeFeedState) {
            when (action) {
                is HomeFeedIntent.LoadTopicsBootstrapIntent -> {
                    inFeedPlacements = inFeedPlacementRepository.getVisiblePlacements()
                    loadHomeFeed(getState)
                }
            }
        }

    /**
     * Runs on the executor's main context. Each branch either dispatches a message, publishes an
     * effect or starts a coroutine. None of them blocks for network work.
     */
    override fun executeIntent(intent: HomeFeedEvent, getState: () -> HomeFeedState) {
        when (intent) {
            is HomeFeedEvent.OpenAuthFlow -> handleLoginRequired(intent.ssoEventOrigin) { }
            // Launches LoadTopicsContinuation on ioContext with the current state getter. It does
            // not show a loading state first, unlike Refresh.
            HomeFeedEvent.LoadTopicsIntent -> resetHomeFeed(getState)
            // Unlike a plain reset, this path re-reads in-feed placements and their enabled flag
            // and refreshes remote config before the teasers are rebuilt.
            HomeFeedEvent.RefreshAfterMyNotifications -> refreshConfigAndGetTopics(getState)
            is HomeFeedEvent.RefreshAfterSubscription -> {
                // The subscription flag is dispatched before the reload is launched, so any
                // getState() read during the reload comes after this message.
                dispatch(HomeFeedMessage.RefreshAfterSubscriptionState(intent.active))
                resetHomeFeed(getState)
            }
            is HomeFeedEvent.TeaserClicked -> handleTeaserArticleClick(intent.teaserArticleClick, getState().teaserItems, intent.isSubscriptionRequired)
            is HomeFeedEvent.ContinueToTopicClicked -> emitTopicSelected(intent.topicKey, intent.topicName, intent.position)
            is HomeFeedEvent.TagClicked -> openTagForTeaser(intent.teaserArticleClick)
            is HomeFeedEvent.CommentsClicked -> {
                // Analytics are sent for every comments click, before and independently of the
                // host check below.
                val article = intent.teaserArticleClick.articleUi
                val trackModel = toTrackingModel(article)
                homeFeedAnalytics.onArticleAnalytics(trackModel)
                // OpenComments is published only from inside the block handed to
                // SiteRegistry.withSupportedHost. Whether it runs therefore depends on that call's
                // verdict on the article's shareUrl.
                SiteRegistry.withSupportedHost(article.shareUrl) {
                    publish(HomeFeedEffect.OpenComments(intent.teaserArticleClick))
                }
            }
            is HomeFeedEvent.SavedArticleClicked -> {
                // Called for every saved-article click, before any login or verification check.
                homeFeedAnalytics.onVideoStarted()
                // The callback republishes the row at this position. handleArticleBookmarkClick
                // invokes it only on the not-logged-in and unverified paths, not when the bookmark
                // is actually toggled.
                handleArticleBookmarkClick(intent.teaserArticleClick) {
                    publish(HomeFeedEffect.NotifyArticleUpdated(intent.teaserArticleClick.position))
                }
            }
            is HomeFeedEvent.InFeedPlacementDismissed -> updateAfterPlacement(getState, intent.type)
            HomeFeedEvent.RemoveAdsClicked -> emitSubscriptionRequired(SubscriptionTrigger.AD_FREE)
            HomeFeedEvent.AnnouncementDismissed -> dismissAnnouncement(getState)
            // LoadingState is dispatched first, so the UI shows loading while the reset runs on
            // ioContext.
            HomeFeedEvent.Refresh -> {
                dispatch(HomeFeedMessage.LoadingState)
                resetHomeFeed(getState)
            }
            is HomeFeedEvent.TrackHeaderDisplayed -> Unit
            // Resume maps to logHomeFeedExit, which sends the onStart and onDestroy analytics
            // calls in that order.
            HomeFeedEvent.Resume -> logHomeFeedExit()
            HomeFeedEvent.TrackNotificationsBellTapped -> onNotificationsBellTapped()
            // Only MpuAdvert views inside cachedAdverts are destroyed. Ad views present only in
            // teaserItems are not touched here.
            HomeFeedEvent.Destroy -> destroyAdverts(getState().cachedAdverts)
            HomeFeedEvent.Pause -> Unit
            is HomeFeedEvent.FetchTopicsError -> dispatch(HomeFeedMessage.ErrorState(intent.error))
        }
    }

    /**
     * Holds the single active login observer. handleLoginRequired cancels it before starting a new
     * one, so an earlier pending action cannot fire after a later login prompt.
     */
    private var loginJob: Job? = null

    internal fun publishEvent(message: HomeFeedMessage) = dispatch(message)

    internal fun emitEvent(effect: HomeFeedEffect) = publish(effect)

    /**
     * Set while requestAds is building adverts, so a second call that arrives during the
     * suspension returns early instead of fetching the same ads again.
     */
    private var adsRequested = false

    /**
     * Stays empty until the bootstrap action or refreshConfigAndGetTopics fills it. While empty,
     * no in-feed placement is added to any topic.
     */
    private var inFeedPlacements: List<InFeedPlacement> = emptyList()

    /**
     * Read once at construction. It is re-read in refreshConfigAndGetTopics and forced to false
     * when a Subscription placement is dismissed.
     */
    private var inFeedPlacementsEnabled = inFeedPlacementRepository.isInFeedPlacementEnabled()

    /**
     * Publishes the login dialog for eventOrigin, then keeps the Job that observes auth events.
     * triggerAction runs from that observer, not from this call.
     */
    private fun handleLoginRequired(eventOrigin: SsoEventOrigin, triggerAction: () -> Unit) {
        loginJob?.cancel()
        publish(HomeFeedEffect.ShowLoginDialog(eventOrigin))
        loginJob = observeLogin(eventOrigin) { triggerAction() }
    }

    private fun emitTopicSelected(topicKey: String, topicName: String, position: Int) {
        publish(HomeFeedEffect.StartSingleTopic(topicKey, topicName, position))
    }

    private fun emitSubscriptionRequired(subscriptionTrigger: SubscriptionTrigger) {
        publish(HomeFeedEffect.OpenSubscription(subscriptionTrigger))
    }

    /**
     * Rebuilds the repository's visible list before reading it, so inFeedPlacements reflects the
     * rebuild rather than the list read at bootstrap.
     */
    private fun refreshInFeedPlacements() {
        inFeedPlacementRepository.rebuildVisiblePlacements()
        inFeedPlacements = inFeedPlacementRepository.getVisiblePlacements()
    }

    /**
     * The steps run in order on ioContext, and the first exception skips all later steps.
     * migrateDataIfNeeded launches its own coroutine, so the next step starts without waiting for
     * migration. A failure is handed to LoadHomeFeedFailureContinuation on mainContext.
     */
    private fun loadHomeFeed(getState: () -> HomeFeedState) {
        scope.launch(ioContext) {
            val result: Outcome<Unit> = try {
                saveInitialTopicsOnFirstLaunch()
                migrateDataIfNeeded()
                refreshTopics(false)
                // getState() is read on ioContext at this moment, so the subscription flag is
                // whatever state holds after the earlier steps. force is false, so subscriptions
                // are not forced to refresh.
                refreshHomeFeed(getState, getState().isSubscriptionActive, false)
                Outcome.Success(Unit)
            } catch (t: Throwable) {
                Outcome.Failure(t)
            }
            if (result is Outcome.Failure) {
                withContext(mainContext, LoadHomeFeedFailureContinuation(this@HomeFeedExecutor, result.error))
            }
        }
    }

    /**
     * Whatever LoadTopicsContinuation does runs on ioContext with this executor. Nothing is
     * dispatched here before the launch.
     */
    private fun resetHomeFeed(getState: () -> HomeFeedState) {
        scope.launch(ioContext, block = LoadTopicsContinuation(getState, this))
    }

    /**
     * stopSync runs synchronously before the reset is launched, so the reload sees preferences
     * after the stop.
     */
    private fun dismissAnnouncement(getState: () -> HomeFeedState) {
        userPrefManager.stopSync()
        resetHomeFeed(getState)
    }

    /**
     * The placements are rebuilt and the enabled flag is re-read on the main context before the IO
     * launch. The teasers built later by RefreshTopicsCoroutine therefore see the new values.
     */
    private fun refreshConfigAndGetTopics(getState: () -> HomeFeedState) {
        dispatch(HomeFeedMessage.LoadingState)

        refreshInFeedPlacements()

        inFeedPlacementsEnabled = inFeedPlacementRepository.isInFeedPlacementEnabled()

        scope.launch(ioContext) {
            val result: Outcome<Unit> = try {
                // Config is refreshed before topics are fetched with refresh = true. Both calls
                // receive the same experiment flag, read separately for each call.
                configRepository.refreshConfig(false, nordevexRepository.isEnabled())
                configRepository.fetchTopics(refresh = true, nordevexRepository.isEnabled())
                // force is true here, so the subscription refresh inside refreshHomeFeed is
                // forced, unlike the bootstrap path.
                refreshHomeFeed(getState, getState().isSubscriptionActive, true)
                Outcome.Success(Unit)
            } catch (t: Throwable) {
                Outcome.Failure(t)
            }
            if (result is Outcome.Failure) {
                // Any failure in the three steps above is reported through ErrorEmitCoroutine on
                // mainContext. A successful run dispatches nothing here.
                withContext(mainContext, ErrorEmitCoroutine(this@HomeFeedExecutor, result.error))
            }
        }
    }

    /**
     * Refreshes subscriptions with force, picks the feed items, then launches the teaser build.
     * The build runs in its own coroutine, so callers' try/catch covers only the work up to that
     * launch.
     */
    internal suspend fun refreshHomeFeed(
        getState: () -> HomeFeedState,
        isSubscriptionActive: Boolean,
        force: Boolean,
    ) {
        refreshTopics(force)
        // Reuses the items already in state. They are fetched from the repository only when the
        // state list is null, not when it is merely empty.
        val homeFeedItems = getState().homeFeedItems ?: topicRepository.fetchPuzzleList()
        refreshTopics(getState, isSubscriptionActive, homeFeedItems)
    }

    /**
     * An overload of the private refreshTopics(force). This one launches RefreshTopicsCoroutine on
     * ioContext through launchWithIdling with topicIdlingResource and returns without waiting.
     */
    internal fun refreshTopics(
        getState: () -> HomeFeedState,
        isSubscriptionActive: Boolean,
        homeFeedItems: List<HomeFeedItem>,
    ) {
        scope.launchWithIdling(
            topicIdlingResource,
            ioContext,
            block = RefreshTopicsCoroutine(homeFeedItems, this, isSubscriptionActive, getState),
        )
    }

    /**
     * Builds one topic's teaser list. It fetches articles, maps at most presentingCount of them
     * into teasers and wraps non-empty lists with a label and an optional button. It may then add
     * a placement matched on homeFeedItemIndex and finally loads comment counts for the list.
     */
    internal suspend fun getTopicsAndTeasersPair(
        isSubscriptionActive: Boolean,
        homeFeedItem: HomeFeedItem,
        homeFeedItemIndex: Int,
        numberOfTopics: Int,
    ): Pair<HomeFeedItem, List<TeaserItem>> {
        // The try only covers building a cold flow, so fetch errors surface later in first().
        // retry(3) re-collects after any exception, giving up to four fetch attempts before
        // first() throws.
        val articlesFlow: Outcome<Flow<List<ArticleUi>>> = try {
            Outcome.Success(
                flow { emit(articleRepository.getArticlesByTopicKey(homeFeedItem.topic.key)) }.retry(3)
            )
        } catch (t: Throwable) {
            Outcome.Failure(t)
        }
        // If every attempt fails, or the flow yields nothing, the topic gets an empty article
        // list. That produces an empty teaser list rather than an error.
        val articles = when (articlesFlow) {
            is Outcome.Success -> try {
                articlesFlow.value.first()
            } catch (t: Throwable) {
                emptyList()
            }
            is Outcome.Failure -> emptyList()
        }
        // Example: with 10 articles and presentingCount 4, only the first 4 are mapped. Any
        // EmptySpace items are removed before the label and button are added.
        val teasers = toFeedItems(
                articles.take(homeFeedItem.presentingCount),
                flavorConfig,
                deviceConfig,
                isSubscriptionActive,
                homeFeedItem.topic.type,
                false,
                homeFeedItem.sectionStyle,
                flavorConfig.brand(),
            )
            .filterNot { it is TeaserItem.EmptySpace }
            .toMutableList()
        // An empty list gets no label, button or placement. isAllTeasersLoaded then counts the
        // topic as not loaded, which blocks requestAds.
        if (teasers.isNotEmpty()) {
            teasers.add(
                0,
                TeaserItem.HomeFeedTopicLabel(
                    homeFeedItem.topic.name,
                    homeFeedItem.topic.key,
                    isPushSectionEnabled(homeFeedItem.topic.pushSection),
                    homeFeedItem.sectionStyle,
                    flavorConfig.highlightStyle,
                    pushSection = homeFeedItem.topic.pushSection,
                )
            )
            // Wipeout topics get a label but no continue button. The button colour falls back to
            // the background layer's highlight when the section style has no mapped layer.
            if (!homeFeedItem.topic.isWipeout) {
                teasers.add(
                    TeaserItem.HomeFeedTopicButton(
                        homeFeedItem.topic.name,
                        homeFeedItem.topic.key,
                        ColorMapper.mapToColorLayer(homeFeedItem.sectionStyle)?.highlightForeground
                            ?: ColorLayer.background.highlightForeground,
                    )
                )
            }
            // at most one in-feed placement is added per topic
            for (placement in inFeedPlacements.zip(inFeedPlacementRepository.getTopicPositions(numberOfTopics))) {
                // zip stops at the shorter list. For example, placements [Subscription,
                // PushNotifications] with positions [2, 5] pair as (Subscription, 2) and
                // (PushNotifications, 5). Topic index 5 then gets the push teaser only if
                // isPromoTeasersEnabled(). A matching pair whose feature is off does not stop the
                // loop.
                if (isInFeedPlacement(homeFeedItemIndex, InFeedPlacement.Subscription, placement) && inFeedPlacementsEnabled) {
                    teasers.add(TeaserItem.InFeedPlacementSubscription)
                    break
                }
                if (isInFeedPlacement(homeFeedItemIndex, InFeedPlacement.PushNotifications, placement) && isPromoTeasersEnabled()) {
                    teasers.add(TeaserItem.InFeedPlacementPushNotification)
                    break
                }
                if (isInFeedPlacement(homeFeedItemIndex, InFeedPlacement.WhatsAppChannel, placement) && isNewsletterTeasersEnabled()) {
                    teasers.add(TeaserItem.InFeedPlacementWhatsApp)
                    break
                }
                // A new Registration() instance is compared with ==, so a match depends on
                // Registration's equals implementation.
                if (isInFeedPlacement(homeFeedItemIndex, InFeedPlacement.Registration(), placement) && isSectionTeasersEnabled()) {
                    teasers.add(TeaserItem.InFeedPlacementRegister)
                    break
                }
            }
        }
        // Sets commentsCount on the article objects behind these teasers before the pair is
        // returned, so the counts are already in place when the caller receives them.
        loadCommentsCount(teasers)
        return Pair(homeFeedItem, teasers)
    }

    /**
     * Switches to mainContext. On the isRememberMeEnabled path, cached adverts are merged straight
     * in when present. Otherwise the plain teasers are published first and real ads are requested.
     * The other path merges unfetched Advert teasers built from placeholders and keeps no cached
     * adverts.
     */
    internal suspend fun handleAdverts(
        getState: () -> HomeFeedState,
        teaserItems: List<TeaserItem>,
        homeFeedItems: List<HomeFeedItem>,
        teasersMap: Map<HomeFeedItem, List<TeaserItem>>,
    ) {
        withContext(mainContext) {
            if (userPrefManager.isRememberMeEnabled()) {
                val adTeasers = getState().cachedAdverts
                if (!adTeasers.isNullOrEmpty()) {
                    // Cached ads fill AdvertPlaceholder slots in order, and the same list is
                    // stored again as the cached adverts.
                    val mergedItems = teaserItems.buildMergedTeaserItemList(adTeasers)
                    publishFeedState(mergedItems, adTeasers, homeFeedItems)
                } else {
                    publishFeedState(teaserItems, adTeasers ?: emptyList(), homeFeedItems)
                    // Plain teasers are published before requestAds, so the feed appears without
                    // waiting for ad loading.
                    requestAds(getState, teasersMap, homeFeedItems)
                }
            } else {
                val domain = configRepository.domain
                // Each placeholder becomes an Advert carrying its ad unit id, its running index
                // across all topics and the prebid context current at build time.
                val adTeasers =
                    teasersMap.mapTopicsToAdverts { _, adUnitId, index, sectionStyle ->
                        TeaserItem.Advert(
                            advertData = AdvertData(
                                adUnitId = adUnitId,
                                adType = AdItem.TeaserMpuAd(index, domain),
                                prebidConfig = buildAdContext()
                            ),
                            style = sectionStyle,
                            theme = flavorConfig.brand(),
                        )
                    }
                publishFeedState(teaserItems.buildMergedTeaserItemList(adTeasers), emptyList(), homeFeedItems)
                // Rotation happens after every Advert has been built, so all adverts in one pass
                // share the same MPU value and the next pass reads the next one.
                ozoneConfigIdProvider.rotate()
            }
        }
    }

    /**
     * Requires every topic in the map to have a non-empty teaser list. It merges ads into the
     * teaserItems that state holds after loading, not into the lists in the map.
     */
    internal suspend fun requestAds(
        getState: () -> HomeFeedState,
        topicsAndTeasersPair: Map<HomeFeedItem, List<TeaserItem>>,
        homeFeedItems: List<HomeFeedItem>,
    ) {
        // only fetch ads if all topics have teasers loaded and we haven't requested them yet
        if (!isAllTeasersLoaded(topicsAndTeasersPair.map { it.value }, topicsAndTeasersPair.size) || adsRequested) return
        // Set before the suspending loadAdverts call and cleared at the end, so only one request
        // is in flight at a time.
        adsRequested = true
        val cachedAds = getState().cachedAdverts
        val adTeasers = if (!cachedAds.isNullOrEmpty()) {
            cachedAds
        } else {
            loadAdverts(topicsAndTeasersPair)
        }
        // Nothing is published if state has no teaserItems yet, although the ads were still
        // loaded.
        getState().teaserItems?.let { items ->
            publishFeedState(items.buildMergedTeaserItemList(adTeasers), adTeasers, homeFeedItems)
        }
        adsRequested = false
    }

    internal fun publishFeedState(
        teaserItems: List<TeaserItem>,
        adTeaserItems: List<TeaserItem>,
        homeFeedItems: List<HomeFeedItem>
    ) {
        // Placements whose feature is currently off are removed on every publish, so a flag that
        // turns off hides its teaser without rebuilding topics.
        val filteredTeasers = teaserItems.filterDisabledPlacements()
        dispatch(HomeFeedMessage.TeasersResultState(filteredTeasers, adTeaserItems, homeFeedItems))
    }

    /**
     * Fire-and-forget on ioContext; nothing is dispatched from the result.
     */
    internal fun requestMantisData(articles: List<ArticleUi>) {
        scope.launch(ioContext) {
            mantisRepository.requestMantisData(articles)
        }
    }

    /**
     * The private single-argument overload, which only refreshes subscriptions with the given
     * force flag.
     */
    private suspend fun refreshTopics(force: Boolean) {
        topicRepository.refreshSubscriptions(force)
    }

    private fun logHomeFeedExit() {
        homeFeedAnalytics.onStart()
        homeFeedAnalytics.onDestroy()
    }

    /**
     * Returns an empty list with no fetch when the network is unavailable. Ads are fetched one by
     * one in placeholder order. Failures other than AdLoadException are dropped, so the result can
     * be shorter than the placeholder count.
     */
    internal suspend fun loadAdverts(teasersMap: Map<HomeFeedItem, List<TeaserItem>>): List<TeaserItem> {
        if (!networkChecker.isAvailable()) return emptyList()
        val result = mutableListOf<TeaserItem>()
        val domain = configRepository.domain
        val placeholders = teasersMap.mapTopicsToAdverts { _, adUnitId, index, sectionStyle ->
            TeaserItem.Advert(
                advertData = AdvertData(
                    adUnitId = adUnitId,
                    adType = AdItem.TeaserMpuAd(index, domain),
                    prebidConfig = buildAdContext()
                ),
                style = sectionStyle,
                theme = flavorConfig.brand(),
            )
        }
        for (item in placeholders) {
            // The cast holds because the transform above returns only TeaserItem.Advert.
            val placeholder = item as TeaserItem.Advert
            when (val advert = advertsRepository.fetchAdvert(placeholder.advertData)) {
                is Success -> {
                    val adView = advert.value
                    // Each view is paused before it is stored, both on success and when an
                    // AdLoadException carries a view.
                    adView.pause()
                    result += TeaserItem.MpuAdvert(
                        adView = adView,
                        style = placeholder.style,
                        theme = placeholder.theme
                    )
                }
                is Failure -> {
                    val exception = advert.error
                    if (exception is AdLoadException) {
                        exception.adView.pause()
                        result += TeaserItem.MpuAdvert(
                            adView = exception.adView,
                            style = placeholder.style,
                            theme = placeholder.theme
                        )
                    }
                }
            }
        }
        // Rotated once per load, after all fetches, so every ad in this batch used the same MPU
        // value.
        ozoneConfigIdProvider.rotate()
        return result
    }

    /**
     * Returns a prebid config only when Ozone is enabled and the current MPU value is non-empty.
     * Otherwise it returns null and the advert is built without it.
     */
    internal fun buildAdContext(): AdvertData.PrebidConfig? {
        val mpuValue = ozoneConfigIdProvider.getCurrentMpuValue()
            .takeIf { configRepository.isOzoneEnabled() && !it.isNullOrEmpty() }
        return mpuValue?.let { AdvertData.PrebidConfig(it, buildSiteUrl()) }
    }

    private fun buildSiteUrl(): String = URL("https", configRepository.domain, "").toString()

    /**
     * Uses a queue so each AdvertPlaceholder takes the next ad in order. Example: [A, P, B, P, P]
     * with ads [x, y] gives [A, x, B, y, P]. Placeholders left when ads run out are kept, and
     * surplus ads are ignored.
     */
    internal fun List<TeaserItem>.buildMergedTeaserItemList(
        adTeasers: List<TeaserItem>,
    ): List<TeaserItem> {
        val ads = LinkedList(adTeasers)
        return map {
            if (it is TeaserItem.AdvertPlaceholder) {
                ads.poll() ?: it
            } else {
                it
            }
        }
    }

    /**
     * index starts at -1 and is incremented before each use, so it runs 0, 1, 2 across all topics
     * in map iteration order. Example: two placeholders in the first topic and one in the second
     * give indexes 0, 1 and 2. The ad unit id is per topic, and "" if the topic has none.
     */
    internal fun Map<HomeFeedItem, List<TeaserItem>>.mapTopicsToAdverts(
        transform: (TeaserItem.AdvertPlaceholder, String, Int, ArticleStyle) -> TeaserItem,
    ): List<TeaserItem> {
        val adverts = mutableListOf<TeaserItem>()
        var index = -1
        for ((feedItem, teasers) in this) {
            val adUnitId = getTopicAdUnitId(feedItem.topic)
            adverts.addAll(
                teasers
                    .filterIsInstance<TeaserItem.AdvertPlaceholder>()
                    .map { placeholder ->
                        index++
                        transform(placeholder, adUnitId, index, feedItem.sectionStyle)
                    }
            )
        }
        return adverts
    }

    /**
     * Check if all the teasers have been loaded for the home feed.
     */
    private fun isAllTeasersLoaded(homeFeedTeasersLists: List<List<TeaserItem>>, homeFeedTopicsCount: Int) =
        homeFeedTeasersLists
            .filter { it.isNotEmpty() }
            .size == homeFeedTopicsCount

    /**
     * The mapping is: Registration placements follow shouldShowLoginPrompt, PushNotifications
     * placements follow shouldShowNotificationPlacement, and WhatsAppChannel placements follow
     * shouldShowWebPlacementPrompt. Subscription uses the inFeedPlacementsEnabled field instead.
     */
    private fun isSectionTeasersEnabled() =
        inFeedPlacementRepository.shouldShowLoginPrompt()

    private fun isPromoTeasersEnabled() =
        inFeedPlacementRepository.shouldShowNotificationPlacement()

    private fun isNewsletterTeasersEnabled() =
        inFeedPlacementRepository.shouldShowWebPlacementPrompt()

    /**
     * True only when the topic index equals the paired position and the pair's placement equals
     * the expected type.
     */
    private fun isInFeedPlacement(
        homeFeedIndex: Int,
        expectedType: InFeedPlacement,
        inFeedPlacementPair: Pair<InFeedPlacement, Int>,
    ): Boolean = homeFeedIndex == inFeedPlacementPair.second && expectedType == inFeedPlacementPair.first

    /**
     * Runs only while isSyncing() is true. The initial topics are saved before clearTokens is
     * called.
     */
    internal suspend fun saveInitialTopicsOnFirstLaunch() {
        if (userPrefManager.isSyncing()) {
            notificationsRepository.saveInitialTopics()
            userPrefManager.clearTokens()
        }
    }

    /**
     * Launched on the executor's main context. Auth events pass through LoginTypeFilterFlow and
     * then SsoOriginFilterFlow for this origin before LoginEventCollector runs onLoggedIn.
     */
    private fun observeLogin(origin: SsoEventOrigin, onLoggedIn: () -> Unit): Job = scope.launch {
        val authEvents = loginRepository.observeAuthEvents()
        SsoOriginFilterFlow(LoginTypeFilterFlow(authEvents), origin).collect(LoginEventCollector(onLoggedIn))
    }

    /**
     * Launches separately and returns at once, so callers do not wait for migration or see its
     * exceptions.
     */
    internal fun migrateDataIfNeeded() {
        scope.launch(ioContext) {
            migrationRepository.migrateDataIfNeeded()
        }
    }

    /**
     * Uses the primary tag, otherwise the first tag in the list. An article with no primary tag
     * needs at least one tag, because first() throws on an empty list.
     */
    private fun openTagForTeaser(teaserArticleClick: ArticleAction) {
        val tag = teaserArticleClick.articleUi.primaryTag
            ?: teaserArticleClick.articleUi.tagsList.first()
        openTag(tag, topicRepository.tagToString(tag), teaserArticleClick.position)
    }

    /**
     * The tag is saved only for authenticated users, but the tag-opened analytics and
     * OpenTagContinuation run for everyone. The continuation runs on mainContext after both.
     */
    private fun openTag(tag: Tag, tagKey: String, position: Int) {
        scope.launch(ioContext) {
            if (loginRepository.isAuthenticated()) {
                topicRepository.addTag(tag)
            }
            trackTagOpened(tagKey, tag)
            withContext(mainContext, OpenTagContinuation(this@HomeFeedExecutor, tagKey, tag, position))
        }
    }

    internal fun trackTagOpened(topicKey: String, tag: Tag) {
        topicAnalyticsRepository.onTagOpened(topicKey, tag.name)
    }

    /**
     * When a subscription is required, the trigger is CROSSWORDS for exclusive articles and
     * MEN_EDIT otherwise. No article is opened and no teaser analytics are sent on that path.
     */
    private fun handleTeaserArticleClick(
        teaserArticleClick: ArticleAction,
        teasersList: List<TeaserItem>?,
        isSubscriptionRequired: Boolean
    ) {
        if (isSubscriptionRequired) {
            emitSubscriptionRequired(
                if (teaserArticleClick.articleUi.isExclusive) SubscriptionTrigger.CROSSWORDS else SubscriptionTrigger.MEN_EDIT
            )
        } else {
            // The detail effect carries the article titles from the whole teaser list along with
            // the clicked position.
            if (teasersList != null) {
                publish(
                    HomeFeedEffect.OpenArticleDetail(
                        teaserArticleClick.position,
                        with(TeaserItem) { teasersList.getArticleTitles() }
                    )
                )
            }
            topicAnalyticsRepository.onTeaserClick(
                teaserArticleClick.articleUi.id,
                teaserArticleClick.articleUi.articleId,
                teaserArticleClick.position
            )
        }
    }

    /**
     * Example: pushSection "sport" returns true only if a notification tag is named "sport". Null
     * or empty input returns false without reading the tags.
     */
    private fun isPushSectionEnabled(pushSection: String?): Boolean {
        return if (!pushSection.isNullOrEmpty()) {
            notificationsRepository.tags().map {
                it.name
            }
                .toSet()
                .contains(pushSection)
        } else {
            false
        }
    }

    /**
     * Not logged in: republish the row, prompt login and, after login, run this method again so
     * the checks repeat. Logged in but unverified: republish and show the verify dialog with the
     * email. Otherwise: toggle the bookmark.
     */
    private fun handleArticleBookmarkClick(
        event: ArticleAction,
        publishSideEffect: () -> Unit
    ) {
        if (!loginRepository.isLoggedIn) {
            publishSideEffect()
            // after login, retries the bookmark click
            handleLoginRequired(SsoEventOrigin.SavedArticles(Trigger.Teaser)) {
                publishSideEffect()
                handleArticleBookmarkClick(event, publishSideEffect)
            }
            return
        }

        if (loginRepository.isLoggedIn && !loginRepository.isAuthenticated()) {
            publishSideEffect()
            publish(HomeFeedEffect.ShowUnVerifyDialog(loginRepository.email))
            return
        }

        // A saved article is removed. An unsaved one is added and also reported to
        // articleEngagementTracker.
        with(event.articleUi) {
            if (isBookmarked) {
                removeSavedArticle(articleId)
            } else {
                addSavedArticle(articleId)
                articleEngagementTracker.onArticle(this)
            }
        }
    }

    /**
     * Starts on the main context and switches to ioContext for the removal. The analytics call and
     * the snackbar (false = removed) follow only on success, and failures are logged.
     */
    private fun removeSavedArticle(articleId: String) {
        scope.launch {
            val result: Outcome<Unit> = try {
                withContext(ioContext, RemoveSavedArticleCoroutine(this@HomeFeedExecutor, articleId))
                Outcome.Success(Unit)
            } catch (t: Throwable) {
                Outcome.Failure(t)
            }
            if (result is Outcome.Success) {
                homeFeedAnalytics.onVideoCompleted()
                publish(HomeFeedEffect.ShowSavedArticleSnackbar(false))
            }
            if (result is Outcome.Failure) {
                Timber.e(result.error)
            }
        }
    }

    /**
     * Same pattern as removal, but the snackbar is shown with true for saved and a different
     * analytics call is made on success.
     */
    private fun addSavedArticle(articleId: String) {
        scope.launch {
            val result: Outcome<Unit> = try {
                withContext(ioContext, AddSavedArticleContinuation(this@HomeFeedExecutor, articleId))
                Outcome.Success(Unit)
            } catch (t: Throwable) {
                Outcome.Failure(t)
            }
            if (result is Outcome.Success) {
                homeFeedAnalytics.onVideoPaused()
                publish(HomeFeedEffect.ShowSavedArticleSnackbar(true))
            }
            if (result is Outcome.Failure) {
                Timber.e(result.error)
            }
        }
    }

    /**
     * A null list does nothing. Only MpuAdvert views are destroyed, and the list itself is left in
     * state.
     */
    private fun destroyAdverts(teasers: List<TeaserItem>?) {
        if (teasers != null) {
            teasers
                .filterIsInstance<TeaserItem.MpuAdvert>()
                .map { it.adView }
                .forEach { it.destroy() }
        }
    }

    // removes the dismissed placement from the teasers list and publishes the state.
    private fun updateAfterPlacement(getState: () -> HomeFeedState, type: InFeedPlacement) {
        // A Subscription dismissal also sets inFeedPlacementsEnabled to false.
        // filterDisabledPlacements then hides any remaining Subscription teasers, and later teaser
        // builds skip it.
        val feedPlacement = when (type) {
            InFeedPlacement.PushNotifications -> TeaserItem.InFeedPlacementPushNotification
            is InFeedPlacement.Registration -> TeaserItem.InFeedPlacementRegister
            InFeedPlacement.Subscription -> {
                inFeedPlacementsEnabled = false
                TeaserItem.InFeedPlacementSubscription
            }
            InFeedPlacement.WhatsAppChannel -> TeaserItem.InFeedPlacementWhatsApp
        }
        // remove drops only the first equal item. If state has no teasers, an empty list is
        // published.
        val teaserItems = getState().teaserItems?.toMutableList()
        teaserItems?.remove(feedPlacement)
        val mergedItems = teaserItems ?: emptyList()
        val adTeaserItems = getState().cachedAdverts ?: emptyList()
        val homeFeedItems = getState().homeFeedItems ?: emptyList()
        publishFeedState(mergedItems, adTeaserItems, homeFeedItems)
    }

    /**
     * comments must be enabled both in config and on the article for it to be included. An empty
     * teaser list returns before any work is done.
     */
    private suspend fun loadCommentsCount(teaserList: List<TeaserItem>) {
        if (teaserList.isEmpty()) return
        val articles = with(TeaserItem) { teaserList.getArticleUis() }
            .filter { configRepository.areCommentsEnabled() && it.isCommentsEnabled }
        articles.requestCommentsCount()
    }

    /**
     * The host comes from the first article's onlineContentUrl. An empty list parses "" and gets a
     * null host. If parsing throws NullPointerException, host keeps its initial "".
     */
    private suspend fun List<ArticleUi>.requestCommentsCount() {
        var host: String? = ""
        val url = if (isNotEmpty()) get(0).onlineContentUrl else ""
        try {
            host = Uri.parse(url).host
        } catch (e: NullPointerException) {
            // the host stays empty
        }
        getBulkCommentsCount(this, host)
    }

    /**
     * Returns without changes when no site info exists for the host. Keys take the form
     * publicationId + "-prod-" + articleId, so publication "abc" with article "42" gives
     * "abc-prod-42". A failed request is logged and treated as no items, which leaves every count
     * at 0.
     */
    internal suspend fun getBulkCommentsCount(articleUis: List<ArticleUi>, host: String?) {
        val url = articleUis.getOrNull(0)?.onlineContentUrl ?: ""
        val siteInfo = commentRepository.getSiteInfo(host ?: "") ?: return
        val articlesByKey = articleUis.associateBy { siteInfo.publicationId + "-prod-" + it.articleId }
        val result: Outcome<List<BulkCommentCountResponseItem>> = try {
            Outcome.Success(commentRepository.getBulkCount(siteInfo, articlesByKey, url))
        } catch (t: Throwable) {
            Outcome.Failure(t)
        }
        val responseItems = when (result) {
            is Outcome.Success -> result.value
            is Outcome.Failure -> {
                Timber.e(result.error)
                emptyList()
            }
        }
        updateCommentsCount(articleUis, responseItems, siteInfo)
    }

    // sets each article's comments count from the response item keyed by "<siteId>-prod-<articleId>"
    private fun updateCommentsCount(
        articleUis: List<ArticleUi>,
        responseItems: List<BulkCommentCountResponseItem>,
        siteInfo: ViaFouraSiteInfo,
    ) {
        // mapValues is used only for its side effect of setting commentsCount; the map it returns
        // is discarded. Articles with no matching item get 0. With duplicate articleIds, only the
        // last article per id is updated.
        val articlesById = articleUis.associateBy { it.articleId }
        val countsByKey = responseItems.associateBy { it.containerId }
        articlesById.mapValues { (articleId, article) ->
            val responseItem = countsByKey[siteInfo.publicationId + "-prod-" + articleId]
            article.commentsCount = responseItem?.commentCount ?: 0
            article
        }
    }

    /**
     * Each filter removes a placement teaser only while its feature check is false, so enabled
     * placements pass through unchanged.
     */
    private fun List<TeaserItem>.filterDisabledPlacements(): List<TeaserItem> =
        filterNot { !isPromoTeasersEnabled() && it is TeaserItem.InFeedPlacementPushNotification }
            .filterNot { !isSectionTeasersEnabled() && it is TeaserItem.InFeedPlacementRegister }
            .filterNot { !inFeedPlacementsEnabled && it is TeaserItem.InFeedPlacementSubscription }
            .filterNot { !isNewsletterTeasersEnabled() && it is TeaserItem.InFeedPlacementWhatsApp }

    /** Returns a topic's ad unit id, or an empty string if missing. */
    private fun getTopicAdUnitId(topic: Topic?): String =
        topic
            ?.ads
            ?.adId
            ?: ""

    /**
     * Only records the notification-centre analytics event; navigation is not triggered here.
     */
    private fun onNotificationsBellTapped() {
        notificationsAnalytics.onSectionStarted(NotificationScreen.NOTIFICATION_CENTRE)
    }
}
