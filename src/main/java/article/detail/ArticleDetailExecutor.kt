/*
 * Runs the article detail screen as an MVIKotlin coroutine executor. It turns the
 * LoadArticleContent action and the screen's Event intents into ArticleLoadResult messages for the
 * reducer and one-shot Effect labels for the view. Repository work runs on ioContext and
 * publishing on mainContext. Loading dispatches a bootstrap message, then fetches article content,
 * and fetches recommendations only when more than one content item arrives; missing content starts
 * a remote content job, and the reload that follows gives up if content is still missing. Mutable
 * fields hold per-screen state that these paths share: pending login and text-to-speech jobs,
 * fetched ad views, scroll thresholds already reported, and placement decisions made once and
 * folded into each content result.
 */
package article.detail

import android.webkit.URLUtil
import analytics.AppEvent
import analytics.EventBus
import article.detail.ArticleViewModel.State as ArticleState
import article.detail.ArticleViewModel.Effect
import article.detail.ArticleViewModel.Event
import result.Failure
import result.Success
import ad.AdItem
import ad.AdView
import advert.AdvertData
import advert.AdvertFetcher
import app.ads.OzoneBannerSettings
import app.account3.AccountSession
import app.advert.AdLoadException
import app.analytics3.ArticleAnalytics
import app.analytics3.ArticleOrigin
import app.analytics3.ScrollDepth
import app.article.layout.VerticalImageSplitter
import app.article.listener.ArticleTracker
import app.article.webclient.ShareIntentHelper
import app.config.ContentSection
import app.domain.Availability
import app.feed.ArticleElementType
import app.feed.ShareTarget
import app.feed.TopicArticleKey
import app.idling.launchWithIdling
import app.media2.MediaId
import app.recommended.RecommendedArticlesSource
import app.repository.AppConfig
import app.repository.ArticleJsonSource
import app.repository.ArticleProvider as ArticleRepository
import app.repository.NotificationRepository
import app.repository.TextToSpeechRepository
import app.repository.TopicRepository
import app.repository.TopicSettings
import articledetail.ArticleDetailIdling
import auth2.AppSettings
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.google.gson.JsonObject
import com.jaltevio.data.news.remote.request.ContentJob
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.RecommendedArticlesContent
import com.jaltevio.domain.model.textToSpeech.TextToSpeechState
import com.jaltevio.domain.model.textToSpeech.TextToSpeechStatus
import com.jaltevio.domain.util.SubscriptionTrigger
import feliz.model.toRecommendedArticle
import config.FlavorConfig
import imagecrop.CropCalculator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import playback.MediaController
import playback.PlaybackCommand
import playback.getMediaType
import app.article4.ArticleRepository as ArticleRepository2
import util.QueryDecoder

/**
 * The executor scope is built on mainContext, so a bare scope.launch runs on that dispatcher, and
 * publish and dispatch are called from it. Only calls that explicitly pass ioContext leave it.
 */
internal class ArticleDetailExecutor(
    internal val articleRepository: ArticleRepository,
    private val verticalImageMapper: VerticalImageSplitter,
    internal val topicRepository: TopicRepository,
    private val configRepository: AppConfig,
    private val advertsRepository: AdvertFetcher,
    private val flavorConfig: FlavorConfig,
    private val imageRatioResolver: CropCalculator,
    internal val savedArticlesRepository: ArticleRepository2,
    private val loginRepository: SessionManager2,
    private val mantisRepository: ArticleJsonSource,
    private val subscriptionRepository: AccountSession,
    private val ozoneConfigIdProvider: OzoneBannerSettings,
    private val articleDetailIdlingResource: ArticleDetailIdling,
    private val articleAnalytics: ArticleAnalytics,
    val mainContext: CoroutineDispatcher,
    val ioContext: CoroutineDispatcher,
    private val felizArticleRecommenderRepository: RecommendedArticlesSource,
    private val networkChecker: Availability,
    private val inFeedPlacementRepository: TopicSettings,
    private val textToSpeechRepository: TextToSpeechRepository,
    private val mediaController: MediaController,
    private val engagementTracker: ArticleTracker,
    private val userPrefs: AppSettings,
    private val articleNotificationRepository: NotificationRepository,
    private val contentJob: ContentJob
) : CoroutineExecutor<Event, ArticleDetailAction, ArticleState, ArticleLoadResult, Effect>(mainContext) {

    /**
     * Holds the coroutine waiting for a login that replays a gated action. requireLogin cancels it
     * before replacing it, so only the most recent gated action is replayed.
     */
    private var loginJob: Job? = null
    /**
     * A null value means the check has not run yet. checkTopicFollowed sets it once from
     * canFollowTag, and loadArticleContent shows the primary tag placement only when it is true.
     */
    private var topicFollowed: Boolean? = null
    /**
     * Makes markPlacementShown run at most once for each executor instance, even though resume
     * runs on every Resume event.
     */
    private var inFeedPlacementSent = false
    /**
     * Kept so that a new status fetch in retrieveTextToSpeechData cancels the previous one, and so
     * that clearAll can cancel it.
     */
    private var textToSpeechJob: Job? = null

    /**
     * Set by listenToMediaSessionUpdates and cancelled in clearAll. Cancelling it also stops the
     * flow that launchIn started inside it, because that flow is a child of this job.
     */
    private var mediaSessionJob: Job? = null

    /**
     * Scroll thresholds already reported for this viewing, so that each threshold is tracked only
     * once. Pause clears the set, so a resumed article reports the thresholds again.
     */
    private val shownPercentages = mutableSetOf<Int>()
    /**
     * Ad views fetched by prefetchAds. They are resumed in resume, paused in stopPlayback, and
     * destroyed and removed in pauseAndDestroyAds.
     */
    private val adPlayers = mutableListOf<AdView>()
    /**
     * Holds the first placement chosen by checkTopicFollowed (notifications, WhatsApp or none). It
     * is passed as firstPlacement in every ContentsResult.
     */
    private var ttsPlaybackState: ShareTarget = ShareTarget.ShareNone
    
    init {
        // Runs during construction, so the EventBus collection starts before any action or intent
        // arrives.
        listenForEvents()
    }

    private fun listenForEvents() {
        // Lives as long as the executor scope. Each event that ActionEventFlow passes through is
        // handled by ActionEventCollector, which is given this executor.
        scope.launch {
            ActionEventFlow(EventBus.observeEvents())
                .collect(ActionEventCollector(this@ArticleDetailExecutor))
        }
    }

    override fun executeAction(action: ArticleDetailAction, getState: () -> ArticleState) {
        when (action) {
            is ArticleDetailAction.LoadArticleContent -> {
                // A missing topic key becomes an empty string, so later steps always receive a
                // non-null key.
                val topicKey = action.topicKey.orEmpty()
                // Dispatched before loading, so that the state already holds this article and key
                // when getState is read by listenToMediaSessionUpdates and by later intents.
                dispatch(ArticleLoadResult.BootstrapMessage(action.articleUi, topicKey))
                // Passes true, so empty content on this first load starts the remote content job
                // instead of reporting failure.
                loadArticleContent(action.articleUi, topicKey, true)
                listenToMediaSessionUpdates(getState)

                // The text-to-speech collector receives this action and its key, so events it
                // handles can reload this article.
                scope.launch {
                    TextToSpeechActionFlow(EventBus.observeEvents())
                        .collect(TextToSpeechEventCollector(this@ArticleDetailExecutor, action, topicKey))
                }
            }
        }
    }


    override fun executeIntent(intent: Event, getState: () -> ArticleState) {
        // Read once per intent. Branches that call getState again read the same article unless the
        // reducer has changed it in between.
        val articleUi = getState().articleUi
        when (intent) {
            is Event.Resume -> resume(
                intent.displayBlurredBackground,
                articleUi,
                intent.isWelveRixArticle,
                intent.referrer
            )

            // Pausing the screen pauses the ad views and resets the scroll thresholds already
            // reported.
            Event.Pause -> stopPlayback()
            // Cancels the text-to-speech and media-session jobs and destroys every fetched ad
            // view.
            Event.Destroy -> clearAll()
            Event.LeadMediaTagClicked -> {
                // Uses the first tag when no primary tag is set. An article with neither a primary
                // tag nor any tags makes first() throw NoSuchElementException.
                val tag = articleUi.primaryTag ?: articleUi.tagsList.first()
                onTagClicked(tag)
            }
            is Event.MoreTagsClicked -> onTagClicked(intent.tag)
            Event.FetchTaboolaRecommendations -> showTaboola()
            is Event.JwVideoClicked -> openContent(
                articleUi,
                ArticleElementType.JW_VIDEO,
                intent.articleLightContent
            )
            is Event.YouTubeClicked -> openContent(
                articleUi,
                ArticleElementType.YOUTUBE_VIDEO,
                intent.articleLightContent
            )
            Event.RefreshArticle -> {
                // Reloads with shouldEmitIfEmpty set to true, so empty content starts the remote
                // content job again.
                reloadArticle(articleUi, getState().topicKey)
            }
            is Event.ImageClicked -> {
                openImage(intent.content)
            }
            is Event.GalleryClicked -> {
                publish(Effect.OpenGallery(intent.articleLightContent))
            }
            is Event.OpenCommentsClicked -> {
                // The tracking call comes before the effect, so the event is recorded even if the
                // view ignores the effect.
                articleAnalytics.trackOpenComments()
                publish(Effect.OpenComments(articleUi))
            }

            is Event.LoadAds -> {
                // The topic ad id may be null. In that case resolveAdId uses the configured
                // default id.
                handleAdsDispatch(articleUi, intent.currentTopicAdId)
            }

            is Event.SubscriptionTriggerClicked -> {
                openSubscription(intent.trigger)
            }
            is Event.AuthorClicked -> {
                followAuthor(intent.author)
            }

            is Event.RecommendedArticleClicked -> {
                openVideoIntent(intent)
            }
            is Event.TrackArticleScroll -> {
                trackScrollPercentage(intent.scrollPercentage)
            }
            is Event.SavedArticleClicked -> {
                articleAnalytics.trackSavedArticleClicked()
                // Reads the article again from the state, not from the articleUi captured at the
                // top of this method.
                toggleSavedArticle(getState().articleUi)
            }

            Event.RequestTextToSpeech -> {
                // The stored textToSpeechState decides the next step: request, ignore, or toggle
                // playback.
                requestTextToSpeech(
                    articleUi.articleId,
                    articleUi.preferredTitle,
                    articleUi.authorNames,
                    articleUi.textToSpeechState
                )
            }

            Event.LeadMediaClicked -> {
                // Opens the first content item. A null list passes null, and an empty list makes
                // get(0) throw.
                openLeadMedia(getState().contentList?.get(0), articleUi)
            }
            is Event.ShareContentClicked -> {
                shareArticle(
                    articleUi,
                    intent.shareArticleTitleString,
                    intent.shareIdTypeString
                )
            }
            is Event.RefreshAfterRequestTextToSpeech -> {
                // Sent after a text-to-speech state change. It updates the article's state when
                // the ids match and then reloads the content.
                refreshTextToSpeech(
                    intent.articleId,
                    intent.textToSpeechState,
                    articleUi,
                    getState().topicKey
                )
            }
            is Event.ContentJobProcessDone -> {
                // Matches a finished remote content job against the current article, and reports
                // whether content has already loaded so that late or foreign results are ignored.
                handleRemoteProcessorDone(
                    intent.articleId,
                    intent.isParsingError,
                    getState().isContentLoaded,
                    articleUi,
                    getState().topicKey
                )
            }
            Event.SetupPlacementsIfNeeded -> {
                // Uses the same fallback as the lead media tag, so an article with no primary tag
                // and no tags makes first() throw.
                val tag = articleUi.primaryTag ?: articleUi.tagsList.first()
                checkTopicFollowed(tag)
            }

            is Event.SignInClicked -> {
                handleSsoOrigin(intent.ssoEventOrigin)
            }
            Event.PrimaryTagPlacementClicked -> {
                // Falls back to the first tag in the same way before following it.
                val tag = articleUi.primaryTag ?: articleUi.tagsList.first()
                onPrimaryTagPlacementClicked(tag)
            }
            // Only updates the placement count in the repository. No effect or message is sent.
            Event.IncrementPrimaryTagPlacementCount -> inFeedPlacementRepository.incrementPrimaryTagPlacementCount()
            Event.WhatsAppPlacementClicked -> {
                articleAnalytics.trackWhatsAppPlacementClicked()
                // Marks the placement as shown before the URL is checked, so it is marked even
                // when no group link opens.
                inFeedPlacementRepository.markWhatsAppPlacementShown()
                val groupUrl = configRepository.getWhatsAppGroupUrl()
                // The group page opens only for a URL that URLUtil accepts. An empty or malformed
                // config value publishes nothing.
                if (URLUtil.isValidUrl(groupUrl)) {
                    publish(Effect.OpenWhatsAppGroup(groupUrl))
                }
            }
            Event.WhatsAppPrivacyPolicyClicked -> {
                val url = configRepository.getPrivacyPolicyUrl()
                // Unlike the group URL, the privacy policy URL is published without validation.
                publish(Effect.OpenWebPrivacyPolicy(url))
            }
            Event.TrackWhatsAppPlacementDisplayed -> {
                articleAnalytics.trackWhatsAppPlacementDisplayed()
            }
            is Event.NotificationsPlacementClicked -> requestPermissions(intent.shouldRequestPermissions)
            Event.TrackNotificationsPlacementDisplayed -> {
                articleAnalytics.trackNotificationsPlacementDisplayed()
            }
        }

    }

    /**
     * Runs on every Resume. It records analytics and engagement, clears a notification when the
     * article was opened from one, marks the article read, and asks the activity to show the
     * background and the selected article.
     */
    private fun resume(
        shouldDisplayBlurredBackground: Boolean,
        articleUi: ArticleUi,
        isWelveRixArticle: Boolean,
        referrer: String?
    ) {
        articleAnalytics.trackArticleOpened()
        articleAnalytics.trackArticleResumed()
        engagementTracker.trackArticleShown()

        // Only the notification-center and push-notification origins mark a notification read. Any
        // other referrer, or a null one, leaves notifications alone.
        if (referrer != null && (referrer == ArticleOrigin.NOTIFICATION_CENTER.value ||
                    referrer == ArticleOrigin.PUSH_NOTIFICATION.value)
        ) {
            scope.launch(ioContext) {
                articleNotificationRepository.markNotificationRead(articleUi.articleId)
            }
        }

        if (!inFeedPlacementSent) {
            // Guarded by inFeedPlacementSent, so later resumes of the same screen do not count the
            // placement again.
            inFeedPlacementRepository.markPlacementShown()
            inFeedPlacementSent = true
        }

        updateArticleRead(articleUi, isWelveRixArticle)
        if (shouldDisplayBlurredBackground) {
            // The background is published only when an image URL can be resolved. resolveAdTitle
            // returns null when neither a template nor a small image URL is available.
            val title = resolveAdTitle(articleUi)
            if (title != null) {
                publish(Effect.DisplayBlurredBackground(title))
            }
        }
        publish(Effect.OnArticleSelectedNotifyActivity(articleUi))

        // Only ad views that report isLoaded are resumed. Views still loading are left alone.
        adPlayers.filter { it.isLoaded() }.forEach { it.resume() }

        // Balances an increment made elsewhere on this idling resource, so UI tests wait until
        // resume has finished.
        articleDetailIdlingResource.decrement()
    }

    private fun reloadArticle(
        articleUi: ArticleUi,
        topicKey: String
    ) {
        // Same as the first load, including starting the remote content job when nothing comes
        // back.
        loadArticleContent(articleUi, topicKey, true)
    }

    private fun handleRemoteProcessorDone(
        articleId: String,
        isParsingError: Boolean,
        isContentLoaded: Boolean,
        articleUi: ArticleUi,
        topicKey: String
    ) {
        // The id comparison ignores case. A completed job for another article, or one arriving
        // after content has already loaded, is dropped.
        if (!isContentLoaded && articleId.equals(articleUi.articleId, true)) {
            Logger.debug("#onRemoteProcessorDone: $articleId")
            if (isParsingError) {
                // A parsing error skips the reload and reports failure right away.
                dispatch(ArticleLoadResult.NoResultAfterRetryOrProcessingError)
            } else {
                // Passes false, so a second empty result dispatches failure instead of starting
                // another content job. This stops a load, job and reload loop.
                loadArticleContent(articleUi, topicKey, false)
            }
        }
    }

    private fun showTaboola() {
        // Flavors with Taboola disabled get no effect, so the view never adds the unit.
        if (configRepository.isTaboolaEnabled().not()) {
            Logger.debug("Taboola is disabled on this flavor.")
            return
        }
        publish(Effect.AddTaboolaViewUnit)
    }

    private fun handleAdsDispatch(
        articleUi: ArticleUi,
        currentTopicAdId: String?
    ) {
        // When the subscription session reports a signed-in user, no ads are requested or
        // configured at all.
        if (subscriptionRepository.isSignedIn()) {
            return
        }
        // Debug mode fetches the ad views inside the executor with prefetchAds. Otherwise only ad
        // configurations are published, through dispatchAdsConfig.
        if (userPrefs.isDebugMode()) {
            prefetchAds(articleUi, currentTopicAdId)
        } else {
            dispatchAdsConfig(articleUi, currentTopicAdId)
        }
    }

    private fun dispatchAdsConfig(
        articleUi: ArticleUi,
        topicAdId: String?
    ) {
        // Runs on mainContext. It publishes the leaderboard configuration first and then the
        // in-article list, without fetching any ad views here.
        scope.launch {
            val adUnitId = resolveAdId(topicAdId)
            val articleId = articleUi.articleId

            // The article's tags and the flavor name are combined into one query string, which
            // every ad request for this article shares.
            val allTags = QueryDecoder.buildQuery(articleUi.tags, flavorConfig.flavorName)
            val mantisData = mantisRepository.getMentisDataByArticleId(articleUi.articleId)
            // An article without an online URL, or one from which no id can be extracted, gets an
            // empty string here.
            val articleUrlString =
                articleUi.onlineContentUrl?.let { QueryDecoder.extractArticleId(it) }.orEmpty()
            val data = AdvertData(
                adUnitId,
                AdItem.LeaderBoardAd(allTags, articleId, articleUrlString, mantisData, 0),
                prebidConfig = createTopicAdConfig(articleUrlString)
            )

            // The second argument is true when at least one topic key is stored.
            publish(Effect.LoadLeaderboardAd(data, topicRepository.getTopicKeys().isNotEmpty()))

            val adsList = buildAdvertList(
                adUnitId,
                articleId,
                articleUrlString,
                allTags,
                mantisData
            )

            // Called after both effects are built, so the provider marks ads loaded before the
            // view has loaded any of them.
            ozoneConfigIdProvider.markAdsLoaded()

            publish(Effect.AdData(adsList))
        }
    }

    private fun prefetchAds(articleUi: ArticleUi, currentTopicAdId: String?) {
        // Destroys the ad views from any earlier prefetch before fetching new ones, so adPlayers
        // never holds ads from two loads.
        pauseAndDestroyAds()

        scope.launch {
            val adUnitId = resolveAdId(currentTopicAdId)
            val articleId = articleUi.articleId

            val allTags = QueryDecoder.buildQuery(articleUi.tags, flavorConfig.flavorName)
            val mantisData = mantisRepository.getMentisDataByArticleId(articleUi.articleId)
            val articleUrlString =
                articleUi.onlineContentUrl?.let { QueryDecoder.extractArticleId(it) }.orEmpty()
            val stickyData = AdvertData(
                adUnitId,
                AdItem.LeaderBoardAd(allTags, articleId, articleUrlString, mantisData, 0),
                prebidConfig = createTopicAdConfig(articleUrlString)
            )

            // The leaderboard is fetched first and on its own. A failure is logged and does not
            // stop the in-article ads below.
            when (val response = advertsRepository.fetchAdvert(stickyData)) {
                is Success -> {
                    // A successful result is expected to be an AdView. The cast throws if it is
                    // anything else.
                    val adPlayer = response.value as AdView
                    adPlayers.add(adPlayer)

                    publish(Effect.ShowLeaderboardAd(adPlayer))
                }

                is Failure -> {
                    val error = response.error

                    // A failed load can still carry a view. It is destroyed here because it is
                    // never added to adPlayers.
                    if (error is AdLoadException) {
                        error.adView.destroy()
                    }

                    Logger.debug(error.message)
                }
            }

            // Builds the ad data objects needed to request our adverts
            val adsList = buildAdvertList(
                adUnitId,
                articleId,
                articleUrlString,
                allTags,
                mantisData
            )

            // Ads are fetched one after another in list order, so each request waits for the one
            // before it.
            for (item in adsList) {
                Logger.debug("Load advert: ${item.advertData.adType.javaClass.simpleName}")
                when (val response = advertsRepository.fetchAdvert(item.advertData)) {
                    is Success -> {
                        val adPlayer = response.value as AdView
                        adPlayers.add(adPlayer)

                        // Each view is paused as soon as it loads and is resumed only by resume,
                        // and then only if it reports isLoaded.
                        adPlayer.pause()
                        publish(Effect.OnAdLoaded(adPlayer, item.audience))
                    }

                    is Failure -> {
                        val error = response.error

                        // A failed ad is still shown when it is marked required and the error
                        // carries a view. With debug mode on, only the ad at position 8 is
                        // required.
                        if (item.isRequired && error is AdLoadException) {
                            val errorAdView = error.adView
                            adPlayers.add(errorAdView)
                            publish(Effect.OnAdLoaded(errorAdView, item.audience))
                        }
                    }
                }
            }

            // Runs only after every fetch above has finished, successfully or not.
            ozoneConfigIdProvider.markAdsLoaded()
        }
    }

    /**
     * Returns a Prebid configuration for the leaderboard, or null when Prebid is disabled or the
     * sticky placement is null or empty. In that case the request carries no Prebid data.
     */
    private fun createTopicAdConfig(appPage: String): AdvertData.PrebidConfig? {
        val topicPlacement = ozoneConfigIdProvider.getStickyBannerPlacement()
            .takeIf { configRepository.isPrebidEnabled() && !it.isNullOrEmpty()}
        return topicPlacement?.let { AdvertData.PrebidConfig(it, appPage) }
    }

    /**
     * Same rule as createTopicAdConfig, but it uses the article banner placement for in-article
     * ads.
     */
    private fun createArticleAdConfig(appPage: String): AdvertData.PrebidConfig? {
        val articlePlacement = ozoneConfigIdProvider.getArticleBannerPlacement()
            .takeIf { configRepository.isPrebidEnabled() && !it.isNullOrEmpty()}
        return articlePlacement?.let { AdvertData.PrebidConfig(it, appPage) }
    }

    private fun onPrimaryTagPlacementClicked(tag: Tag) {
        // When the user is logged out, a login dialog opens and this same call is replayed after
        // login, with the same tag.
        if (!loginRepository.isLoggedIn) {
            requireLogin(SsoEventOrigin.ArticlePrimaryTagPlacement) {
                onPrimaryTagPlacementClicked(tag)
            }
            return
        }

        // A logged-in user whose account is not verified gets the verification dialog instead of a
        // follow.
        if (!loginRepository.isAuthenticated()) {
            publish(Effect.ShowUnVerifyDialog(loginRepository.email))
            return
        }

        scope.launch(ioContext) {
            val id = topicRepository.tagToString(tag)
            // When the tag does not resolve to a topic, nothing is selected and the continuation
            // below does not run.
            val topic = topicRepository.fetchTopic(id) ?: return@launch
            val apiDate = topicRepository.getLastUpdateTime()
            // The last update time from the topic repository is used as the order index of the
            // newly selected topic.
            topicRepository.setTopicSelected(topic.key, isSelected = true, orderIndex = apiDate, optOutFromUpdate = false)
            // Switches back to mainContext before TopicRecommendationPlacementContinuation runs,
            // because it is given this executor.
            withContext(mainContext, TopicRecommendationPlacementContinuation(this@ArticleDetailExecutor))
        }
    }

    /**
     * Saves on ioContext. Only on success does it record analytics, set isBookmarked on the passed
     * article object and publish SavedArticleAdded. Any thrown error is logged.
     */
    private fun addSavedArticle(articleUi: ArticleUi) {
        scope.launch {
            val result = try {
                withContext(ioContext, AddSavedArticleEffect(this@ArticleDetailExecutor, articleUi))
                Success(Unit)
            } catch (t: Throwable) {
                Failure(t)
            }

            // The bookmark flag is changed only after the save returns without throwing, so a
            // failed save leaves the article unmarked.
            if (result is Success) {
                articleAnalytics.trackSavedArticleAdded()
                articleUi.isBookmarked = true
                publish(Effect.SavedArticleAdded)
            }

            if (result is Failure) {
                Logger.error(result.error)
            }
        }
    }

    /**
     * Mirrors addSavedArticle. The flag is cleared and SavedArticleRemoved is published only when
     * the removal returns without throwing.
     */
    private fun removeSavedArticle(articleUi: ArticleUi) {
        scope.launch {
            val result = try {
                withContext(ioContext, RemoveSavedArticleContinuation(this@ArticleDetailExecutor, articleUi))
                Success(Unit)
            } catch (t: Throwable) {
                Failure(t)
            }

            if (result is Success) {
                articleAnalytics.trackSavedArticleRemoved()
                articleUi.isBookmarked = false
                publish(Effect.SavedArticleRemoved)
            }

            if (result is Failure) {
                Logger.error(result.error)
            }
        }
    }

    private fun stopPlayback() {
        // Wraps the synchronous work in an increment and decrement of the idling resource.
        articleDetailIdlingResource.increment()
        articleAnalytics.trackPlaybackStopped()
        shownPercentages.clear()
        adPlayers.filter { it.isLoaded() }.forEach { it.pause() }

        articleDetailIdlingResource.decrement()
    }

    /**
     * Cancels both jobs and destroys all fetched ad views.
     */
    private fun clearAll() {
        textToSpeechJob?.cancel()
        mediaSessionJob?.cancel()
        pauseAndDestroyAds()
    }

    private fun updateArticleRead(articleUi: ArticleUi, isWelveRixArticle: Boolean) {
        // An article already marked read skips the repository call and the read event.
        if (articleUi.isAlreadyRead) return

        scope.launch(ioContext) {
            val result = try {
                articleRepository.markRead(articleUi.articleId)
                Success(Unit)
            } catch (t: Throwable) {
                Failure(t)
            }

            if (result is Success) {
                // The read event is posted only after markRead returns without throwing, and only
                // for articles flagged by the caller.
                if (isWelveRixArticle) {
                    EventBus.postEvent(AppEvent.WelveRixArticleReadEvent)
                }
                Logger.debug("Article ${articleUi.articleId} marked read")
            }

            if (result is Failure) {
                Logger.error(result.error)
            }
        }
    }

    /**
     * Produces null when recommendations are disabled, the network is unavailable, the article is
     * neither news nor opinion, or the URL yields no id. Otherwise it returns the mapped list, or
     * null when the list is empty or the fetch fails.
     */
    private fun getRecommendationsDeferred(articleUi: ArticleUi): Deferred<RecommendedArticlesContent?> {
        return scope.async(ioContext) {
            if (!configRepository.isRecommendationsEnabled()
                || !networkChecker.isAvailable()
                || !articleUi.hasVideoOrAudio()
            ) {
                return@async null
            }

            // Recommendations depend on an id extracted from the online URL. Without a URL, or
            // without a readable id, nothing is requested.
            val onlineContentUrl = articleUi.onlineContentUrl ?: return@async null
            val articleId = QueryDecoder.extractArticleId(onlineContentUrl) ?: return@async null
            val result =
                felizArticleRecommenderRepository.fetchRecommendedArticles(articleId, 3)

            when (result) {
                is Success -> {
                    val recommendedArticles = result.value

                    // An empty result becomes null, so loadArticleContent appends nothing.
                    if (recommendedArticles.isNotEmpty()) {
                        val mappedArticles = recommendedArticles.map {
                            it.toRecommendedArticle()
                        }

                        RecommendedArticlesContent(mappedArticles)
                    } else {
                        null
                    }
                }

                is Failure -> {
                    Logger.debug("Could not load article recommendations; error: ${result.error.message}")
                    null
                }
            }
        }
    }

    /**
     * Fetches the content on ioContext and lays it out through verticalImageMapper. A thrown error
     * is logged and turned into an empty list, so the caller sees a failure as missing content.
     */
    private fun getArticleContentDeferred(
        topicArticleKey: TopicArticleKey,
        articleUi: ArticleUi
    ): Deferred<List<Content>> {
        return scope.async(ioContext) {
            when (val result = try {
                Success(articleRepository.fetchContent(topicArticleKey))
            } catch (e: Throwable) {
                Failure(e)
            }) {
                is Success -> {
                    val contentList = result.value
                    verticalImageMapper.layoutContents(contentList)
                }

                is Failure -> {
                    Logger.error(
                        result.error,
                        "Error returning content for article ${articleUi.articleId}: ${result.error.message}"
                    )
                    emptyList<Content>()
                }
            }
        }
    }

    /**
     * Entry point for every load and reload. It waits for content, then for recommendations, and
     * dispatches ContentsResult. The launch is tracked by the idling resource, so UI tests wait
     * until it finishes.
     */
    internal fun loadArticleContent(
        articleUi: ArticleUi,
        topicKey: String,
        shouldEmitIfEmpty: Boolean = true
    ) {
        // Builds the key the repository uses to find this article within the given topic.
        val topicArticleKey = articleUi.getArticleTopic(topicKey)
        Logger.debug("[${::loadArticleContent.name}]articleId: ${articleUi.articleId} state[${articleUi.textToSpeechState}]")

        scope.launchWithIdling(articleDetailIdlingResource, mainContext) {
            val articleContentDeferred = getArticleContentDeferred(topicArticleKey, articleUi)

            // Content is awaited before the recommendations request is created, so the two
            // requests never run together.
            val contents = articleContentDeferred.await()
            // Fewer than two items counts as missing content. For example, a single item, like an
            // empty list, leads to the content job or to failure.
            if (!contents.hasMultipleItems()) {
                if (shouldEmitIfEmpty) {
                    // Starts the remote job and ends without a message. The load continues when
                    // ContentJobProcessDone arrives and handleRemoteProcessorDone reloads.
                    contentJob.start(articleUi.articleId)
                    return@launchWithIdling
                } else {
                    dispatch(ArticleLoadResult.NoResultAfterRetryOrProcessingError)
                    return@launchWithIdling
                }
            }
            val recommendationsDeferred = getRecommendationsDeferred(articleUi)
            val recommendations = recommendationsDeferred.await()

            // Recommendations, when present, are appended after all article items. The primary tag
            // placement is shown only if topicFollowed is true, so a check that has not run yet
            // counts as false.
            dispatch(
                ArticleLoadResult.ContentsResult(
                    contents = if (recommendations != null) contents + recommendations else contents,
                    displayPrimaryTagPlacement = topicFollowed == true,
                    firstPlacement = ttsPlaybackState
                )
            )
        }
    }

    /**
     * True for news and opinion articles. Recommendations are requested only for articles where
     * this returns true.
     */
    private fun ArticleUi.hasVideoOrAudio(): Boolean {
        return isNews || isOpinion
    }

    /**
     * Used to check for content. A list of exactly one item returns false.
     */
    private fun List<*>.hasMultipleItems() = this.size > 1

    /**
     * Requires a login, which is replayed after it succeeds, and a verified account before it does
     * anything. It then removes the article when it is bookmarked and adds it otherwise.
     */
    private fun toggleSavedArticle(articleUi: ArticleUi) {
        if (!loginRepository.isLoggedIn) {
            requireLogin(SsoEventOrigin.SavedArticles(trigger = Trigger.Article)) {
                toggleSavedArticle(articleUi)
            }
            return
        }
        if (!loginRepository.isAuthenticated()) {
            publish(Effect.ShowUnVerifyDialog(loginRepository.email))
            return
        }

        if (articleUi.isBookmarked) {
            removeSavedArticle(articleUi)
        } else {
            // The engagement tracker records only saves, not removals.
            engagementTracker.trackArticleSaved()
            addSavedArticle(articleUi)
        }
    }

    private fun trackScrollPercentage(percentageViewed: Int) {

        // Every threshold at or below the reported percentage that has not been sent yet is
        // tracked. One jump past several thresholds reports each of them, in entry order.
        for (percentage in ScrollDepth.entries.map { it.percent }) {
            if (percentage <= percentageViewed && !shownPercentages.contains(percentage)) {
                shownPercentages.add(percentage)
                val enumPercentage = findPercentageViewed(percentage)
                articleAnalytics.trackScroll(enumPercentage)
                engagementTracker.trackScrollDepth(enumPercentage.percent)
            }
        }
        articleDetailIdlingResource.decrement()
    }

    /**
     * Maps a percent value back to its ScrollDepth entry, and falls back to SCROLL_NONE when no
     * entry has that percent.
     */
    private fun findPercentageViewed(percentageViewed: Int): ScrollDepth {
        return ScrollDepth.entries.firstOrNull { p ->
            p.percent == percentageViewed
        } ?: ScrollDepth.SCROLL_NONE
    }

    private fun openVideoIntent(
        intent: Event.RecommendedArticleClicked
    ) {
        // The click is handled by RecommendedArticleClickContinuation on the executor scope. This
        // method only launches it.
        scope.launch(block = RecommendedArticleClickContinuation(intent))
    }

    internal fun openContent(
        articleUi: ArticleUi,
        contentType: ArticleElementType,
        articleLightContent: Content?
    ) {
        // A null content item publishes nothing and is not tracked.
        articleLightContent?.let { jwVideo ->
            engagementTracker.trackContentOpened()
            publish(
                Effect.OpenVideo(
                    articleUi,
                    contentType,
                    jwVideo
                )
            )
        }
    }

    private fun openSubscription(trigger: SubscriptionTrigger) {
        publish(Effect.OpenSubscriptionDialog(trigger))
    }

    private fun followAuthor(author: Author) {
        engagementTracker.trackAuthorFollowed()
        // The engagement event is recorded before the continuation runs on ioContext.
        scope.launch(ioContext, block = OnAuthorClickedContinuation(author, this))
    }

    /**
     * Records an image-opened engagement for galleries as well, then publishes the gallery effect.
     */
    internal fun openGallery(content: GalleryContent) {
        engagementTracker.trackImageOpened()
        publish(Effect.OpenGallery(content))
    }

    internal fun openImage(content: ImageContent) {
        engagementTracker.trackImageOpened()
        publish(Effect.OpenImage(content))
    }


    internal fun openLeadMedia(leadMediaContent: Content?, articleUi: ArticleUi) {
        // Runs OnLeadMediaClickedContinuation on the executor scope with this executor and the
        // article, and the continuation receives the possibly null lead content.
        scope.launch(block = OnLeadMediaClickedContinuation(leadMediaContent, this, articleUi))
    }

    private fun onTagClicked(tag: Tag) {
        engagementTracker.trackTagClicked()

        scope.launch(ioContext) {
            // The tag is added to the user's topics only for authenticated users. Everyone else
            // still gets the tag id and continues to the tag screen.
            if (loginRepository.isAuthenticated()) {
                topicRepository.addTag(tag)
            }
            val tagName = tag.name
            val id = topicRepository.tagToString(tag)

            // Returns to mainContext before TagClickedContinuation runs with the resolved id and
            // the tag name.
            withContext(mainContext, TagClickedContinuation(this@ArticleDetailExecutor, id, tagName))
        }
    }

    private fun pauseTtsIfPlaying(articleId: String) {
        val mediaId = mediaController.getCurrentMediaItem()?.mediaId
        // The play/pause toggle is sent only when the current media item is this article and its
        // media type is textToSpeech. Other audio is never toggled.
        if (mediaId == articleId && mediaController.getCurrentMediaItem()?.getMediaType() == "textToSpeech") {
            mediaController.sendCommand(PlaybackCommand.PlayPauseCurrent)
        }
    }



    /**
     * Only one status fetch runs at a time: a new request cancels the previous one. On success,
     * the status is handed to TextToSpeechContinuation on mainContext. On failure, an Init event
     * is posted, so the article's speech state goes back to its starting point.
     */
    private fun retrieveTextToSpeechData(
        articleId: String,
        articleTitle: String,
        articleAuthor: String,
        state: TextToSpeechState
    ) {
        textToSpeechJob?.cancel()
        textToSpeechJob = scope.launch {
            when (
                val result = textToSpeechRepository.fetchTextToSpeechStatus(articleId)
            ) {
                is Success -> {
                    val status: TextToSpeechStatus = result.value

                    withContext(
                        mainContext,
                        TextToSpeechContinuation(
                            this@ArticleDetailExecutor,
                            articleId,
                            articleTitle,
                            articleAuthor,
                            status,
                            state
                        )
                    )
                }

                is Failure -> {
                    // The failure's error is cast to Exception before logging. Any other Throwable
                    // type makes this cast throw.
                    val error = result.error as Exception
                    Logger.tagged("Text-to-speech").debug(error.message.toString())
                    postTtsEvent(AppEvent.TextToSpeechEvent(articleId, TextToSpeechState.Init))
                }
            }
        }
    }

    private fun listenToMediaSessionUpdates(getState: () -> ArticleState) {
        // When the text-to-speech section is disabled, media-session updates are never observed
        // and mediaSessionJob stays null.
        if (configRepository.isSectionEnabled(ContentSection.TEXT_TO_SPEECH).not()) return

        val articleId = getState().articleUi.articleId
        mediaSessionJob = scope.launch {
            // mapLatest cancels the work for the previous state as soon as the controller emits a
            // new one, so only the latest media state is processed for this article id.
            MediaSessionFlow(mediaController.state)
                .mapLatest(MediaSessionCollector(articleId, this@ArticleDetailExecutor))
                .launchIn(this)
        }
    }

    /**
     * Loads a new media item when the state is Init or when another item is current. If this
     * article is already loaded and not in Init, nothing is reloaded.
     */
    internal fun playTtsAudio(
        articleId: String,
        articleTitle: String,
        articleAuthor: String,
        metadataUrl: String,
        state: TextToSpeechState
    ) {
        val mediaId = mediaController.getCurrentMediaItem()?.mediaId

        if (state == TextToSpeechState.Init || mediaId != articleId) {
            mediaController.loadMedia(
                MediaId.TextToSpeechMediaId(
                    articleId = articleId,
                    url = metadataUrl,
                    title = articleTitle,
                    author = articleAuthor
                )
            )
        }

    }

    private fun requestPermissions(shouldRequestPermissions: Boolean) {
        if (shouldRequestPermissions) {
            publish(Effect.RequestNotificationsPermission)
        } else {
            publish(Effect.OpenNotificationSettings)
        }
    }

    private fun requestTextToSpeech(
        articleId: String,
        articleTitle: String,
        articleAuthor: String,
        textToSpeechState: TextToSpeechState
    ) {
        articleAnalytics.trackTextToSpeechRequested()
        // Users for whom the subscription session does not report signed in get the subscription
        // dialog, with the text-to-speech trigger, instead of audio.
        if (subscriptionRepository.isSignedIn()) {
            when (textToSpeechState) {
                // Posts Requested first so that listeners update before the status fetch starts.
                // The fetch receives the Init state.
                TextToSpeechState.Init -> {
                    Logger.tagged("Text-to-speech").debug("TextToSpeechEvent = Requested")
                    postTtsEvent(
                        AppEvent.TextToSpeechEvent(articleId, TextToSpeechState.Requested)
                    )
                    retrieveTextToSpeechData(
                        articleId,
                        articleTitle,
                        articleAuthor,
                        textToSpeechState
                    )
                }

                // A request that is already in progress is left alone.
                TextToSpeechState.Requested -> Unit

                // Both Playing and Paused go through the same toggle, which only acts when this
                // article's speech item is current.
                TextToSpeechState.Playing, TextToSpeechState.Paused -> pauseTtsIfPlaying(articleId)
            }
        } else {
            publish(Effect.OpenSubscriptionDialog(SubscriptionTrigger.TEXT_2_SPEECH))
        }
    }

    private fun refreshTextToSpeech(
        articleId: String,
        textToSpeechState: TextToSpeechState,
        articleUi: ArticleUi,
        topicKey: String
    ) {
        Logger.tagged("Text-to-speech").debug("onRequestTextToSpeechRefresh, state: $textToSpeechState")
        // The new state is stored on the article only when the ids match. The content is reloaded
        // either way.
        if (articleUi.articleId == articleId) {
            articleUi.textToSpeechState = textToSpeechState
        }
        loadArticleContent(articleUi, topicKey, true)
    }

    private fun shareArticle(
        articleUi: ArticleUi,
        shareArticleTitleString: String,
        shareIdTypeString: String
    ) {
        articleAnalytics.trackShare()
        engagementTracker.trackShared()
        // The chooser gets the two share strings from the event plus the article's share URL and
        // display headline.
        val shareIntent = ShareIntentHelper.createShareChooser(
            shareArticleTitleString,
            shareIdTypeString,
            articleUi.shareUrl,
            articleUi.displayHeadline
        )

        publish(Effect.ShareArticle(shareIntent))
    }

    /**
     * Lets helper classes given this executor publish effects.
     */
    internal fun emitState(effect: Effect) = publish(effect)

    /**
     * Always asks the view to refresh. When active is true, it also hides the leaderboard and
     * destroys every fetched ad view.
     */
    internal fun setActiveState(active: Boolean) {
        publish(Effect.RefreshArticle)
        if (active) {
            publish(Effect.HideLeaderboardAd)
            pauseAndDestroyAds()
        }
    }

    private fun pauseAndDestroyAds() {
        // Each view is paused before it is destroyed. The list is then emptied so that no
        // destroyed view is resumed later.
        adPlayers.forEach { adPlayer ->
            adPlayer.pause()
            adPlayer.destroy()
        }
        adPlayers.clear()
    }

    /**
     * Formats a non-empty template with the selected crop value. A null or empty template falls
     * back to smallImageUrl, which may also be null.
     */
    private fun resolveAdTitle(articleUi: ArticleUi) = articleUi.imageTemplateUrl?.let { template ->
        if (template.isNotEmpty()) {
            String.format(template, imageRatioResolver.selectedCrop.value)
        } else null
    } ?: articleUi.smallImageUrl

    /**
     * Collects authentication events that SsoLoginFlow lets through for this origin, and runs
     * triggerAction through LoginCollector.
     */
    private fun observeLogin(origin: SsoEventOrigin, triggerAction: () -> Unit): Job {
        return scope.launch {
            SsoLoginFlow(LoginFlow(loginRepository.observeAuthEvents()), origin)
                .collect(LoginCollector(triggerAction))
        }
    }

    /**
     * A logged-out user gets the login dialog and a fresh observer that replays the action after
     * login, and any earlier observer is cancelled first. A logged-in but unverified user gets the
     * verification dialog, and nothing is replayed.
     */
    private fun requireLogin(eventOrigin: SsoEventOrigin, triggerAction: () -> Unit) {
        if (!loginRepository.isLoggedIn) {
            loginJob?.cancel()
            publish(Effect.OpenLoginDialog(eventOrigin))
            loginJob = observeLogin(eventOrigin) { triggerAction() }
        } else if (loginRepository.isLoggedIn && !loginRepository.isAuthenticated()) {
            publish(Effect.ShowUnVerifyDialog(loginRepository.email))
        }
    }

    /**
     * Like requireLogin, but nothing is replayed after login. A verified, logged-in user gets no
     * effect.
     */
    private fun handleSsoOrigin(ssoEventOrigin: SsoEventOrigin){
        if (!loginRepository.isLoggedIn) {
            publish(Effect.OpenLoginDialog(ssoEventOrigin))
        } else if (loginRepository.isLoggedIn && !loginRepository.isAuthenticated()) {
            publish(Effect.ShowUnVerifyDialog(loginRepository.email))

        }
    }

    private fun checkTopicFollowed(tag: Tag) {
        // The follow check runs only once for each executor. The swap effect is published only
        // when following is possible.
        if (topicFollowed == null) {
            topicFollowed = inFeedPlacementRepository.canFollowTag(tag)
            if (topicFollowed == true) {
                publish(Effect.ReplaceMoreTagsWithPrimaryTagPlacement)
            }
        }

        // The first placement is chosen while none is set. Notifications win over the web
        // placement. When neither applies, the field stays ShareNone, so the next call checks
        // again.
        if (ttsPlaybackState == ShareTarget.ShareNone) {
                ttsPlaybackState = if (inFeedPlacementRepository.shouldShowNotificationPlacement()) {
                    ShareTarget.ShareNotifications
                } else if (inFeedPlacementRepository.shouldShowWebPlacement()) {
                    ShareTarget.ShareWhatsApp
                } else {
                    ShareTarget.ShareNone
                }

            // AddFirstPlacement is published only on the call that first picks a placement,
            // because after that the field is no longer ShareNone.
            if (ttsPlaybackState != ShareTarget.ShareNone) {
                publish(Effect.AddFirstPlacement(ttsPlaybackState))
            }
        }
    }

    internal fun postTtsEvent(event: AppEvent) {
        // Runs in a new scope on Dispatchers.IO, not on the executor scope, so cancelling the
        // executor scope does not cancel the posting.
        CoroutineScope(Dispatchers.IO).launch(block = TextToSpeechEffect(event))
    }

    private fun resolveAdId(currentTopicAdId: String?): String {
        // A null topic ad id falls back to the configured default.
        return currentTopicAdId ?: defaultAdId()
    }


    private fun defaultAdId(): String {
        return configRepository.defaultAdId()
    }

    /**
     * Builds one in-article ad configuration for each of the three positions, all sharing the
     * given unit, tags, article data and Prebid placement.
     */
    private fun buildAdvertList(
        adUnitId: String,
        articleId: String,
        articleUrlString: String,
        allTags: String,
        mantisData: JsonObject?
    ): List<AdsConfig> {
        val adsList = mutableListOf<AdsConfig>()

        // withIndex yields (index, value) pairs. Here mpuIndex receives the index 0, 1 or 2, and
        // index receives the value 8, 17 or 23, which becomes the ad position.
        for ((mpuIndex, index) in listOf(8, 17, 23).withIndex()) {
            val adData = AdvertData(
                adUnitId,
                AdItem.MpuAd(allTags, articleId, articleUrlString, mantisData, mpuIndex),
                prebidConfig = createArticleAdConfig(articleUrlString)
            )

            // In debug mode, only the ad at position 8 is required. Otherwise all three are. The
            // audience is the ordinal of the flavor's brand.
            adsList += AdsConfig(
                position = index,
                advertData = adData,
                isRequired = if (userPrefs.isDebugMode()) index == 8 else true,
                audience = flavorConfig.brand().ordinal
            )
        }

        return adsList
    }
}
