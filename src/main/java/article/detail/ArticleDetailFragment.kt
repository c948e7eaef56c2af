/*
 * Shows one article as a scrolling list and routes what the user and the ad system do through an
 * MVI-style view model. The view model pushes state into render, which builds the content adapter
 * on first use and refreshes it. It pushes side effects into handleSideEffect, which navigates,
 * opens dialogs and places ads. User actions and lifecycle steps go back as events through one
 * publish relay that events() exposes. Ad configs and loaded ad views are cached against anchor
 * contents of the adapter and inserted at its ad positions, while scroll listeners turn reading
 * progress into tracking events.
 */
package article.detail

import ad.AdView
import advert.AdvertData
import advert2.StickyBannerAdvert
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics3.ScrollDepth
import app.article.adapter.ArticleContentCache
import app.colors.JalteVioTheme
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.google.common.cache.RemovalCause
import com.google.common.cache.RemovalNotification
import com.jaltevio.domain.model.content.Content
import app.ui.binding2.ArticleDetailAdBinding as FragmentArticleDetailBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import app.article.adapter.ArticleContentAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jaltevio.article.R
import com.jaltevio.article.ui.wrapper.ArticleWrapperFragment
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.textToSpeech.TextToSpeechState
import com.jaltevio.domain.util.SubscriptionTrigger
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import app.repository.AppConfig
import app.repository.AppConfig as ConfigProvider
import dagger.hilt.android.AndroidEntryPoint
import design.R.color as ColorLayerResources
import design.R.dimen as Dimens
import theming.AppIdentity
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import config.FlavorConfig
import fragments.isInvalid
import app.ui.views.viewBinding
import articledetail.ArticleDetailIdling
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lifecycle.delayedDestroy
import app.feed.ShareTarget as ArticleFirstPlacement
import app.feed.NotificationScreen
import com.arkivanov.mvikotlin.core.view.ViewEvents
import article.detail.ArticleViewModel.Event as ArticleEvent
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.domain.Availability
import app.domain.DomainChecker
import notifications.NotificationsRepository
import fragments.registerFragment
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.account.LoginObserver
import app.scroll.PercentageScrollListener
import app.ui.util.SnackbarHelper
import strings.R as StringsR
import app.account3.AccountSession
import screen.ScreenViewModel
import teadsads.TeadsAdsManager as ConsentManager
import transformations.BlurTransformation
import transformations.ColorLayerTransformation
import transformations.Transformation

/**
 * Several paths hard-cast parentFragment to ArticleWrapperFragment and the activity to the flow
 * listener type, so the fragment must be hosted that way; a different host throws at the cast
 * instead of skipping the action.
 */
@AndroidEntryPoint
internal class ArticleDetailFragment : BaseFragmentInject(),
    ViewRenderer<ArticleViewModel.State>,
    ViewEvents<ArticleEvent> {

    private lateinit var viewModel: ArticleViewModel

    /**
     * Built lazily on first access rather than at construction; ViewCountCollector increments it
     * for every scroll percentage it receives.
     */
    override val idlingResource: HiltIdlingResource by lazy { HiltIdlingResource(this) }

    private var primaryTagJob: Job? = null

    /**
     * Every event from the fragment, its collectors and its scroll listener goes through here.
     * Only observers already subscribed via events() see it, because a publish subject keeps no
     * earlier values.
     */
    internal fun sendEvent(event: ArticleEvent) {
        eventRelay.onNext(event)
    }

    /**
     * Content-cache callback that tears down ad views when they leave its cache. The cache getter
     * builds a new Guava cache on every read, with removalListener attached. cacheId is the key
     * that loadingAd and placeAd pass to cacheContent.
     */
    class DestroyingCacheFactory :
        ArticleContentCache.CacheableContent<AdView?> {
        override val cache: Cache<Content, AdView?>
            get() = CacheBuilder.newBuilder()
                .removalListener(removalListener)
                .build()

        // Entries that are merely replaced stay alive; any other removal destroys the ad view
        private val removalListener: (RemovalNotification<Content, AdView?>) -> Unit =
            { notification ->
                if (notification.cause != RemovalCause.REPLACED) {
                    notification.value?.destroy()
                }
            }

        override val cacheId: Int
            get() = 3
    }

    /**
     * Function-object form of the generated bind call, turning an inflated root view into the
     * binding.
     */
    private object ArticleDetailBindFunction : (View) -> FragmentArticleDetailBinding {
        override fun invoke(p0: View): FragmentArticleDetailBinding =
            FragmentArticleDetailBinding.bind(p0)
    }

    /**
     * Resolves creation extras in priority order: the producer's result, then the owner's default
     * extras when it offers a default factory, else CreationExtras.Empty. The lazy owner is only
     * forced when the producer is absent or yields null.
     */
    class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }
            val owner = ownerLazy.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }

    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment = fragment
    }

    /**
     * Uses the owner's default factory when the owner provides one, otherwise the fragment's own
     * default; invoking it forces the owner lookup.
     */
    class DefaultFactoryProvider(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerLazy.value
            return when (owner) {
                is androidx.lifecycle.HasDefaultViewModelProviderFactory -> {
                    owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
                }
                else -> fragment.defaultViewModelProviderFactory
            }
        }

    }

    /**
     * Reads the store from the owner at invoke time, so the owner is not resolved until then.
     */
    class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            val owner = ownerLazy.value
            return owner.viewModelStore
        }
    }

    /**
     * Every invoke calls ownerProvider again; nothing is cached.
     */
    class ViewModelStoreOwnerProvider(private val ownerProvider: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = ownerProvider()
    }

    /**
     * Composable body for the leaderboard ad: the sticky banner inside the app theme, with
     * isSticky taken from the push-section flag that showAdvert passes in.
     */
    private class LeaderboardAdSurface(
        private val advertData: AdvertData,
        private val isSticky: Boolean
    ) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            JalteVioTheme {
                StickyBannerAdvert(advertData = advertData, isSticky = isSticky)
            }
        }
    }

    /**
     * Receives read percentages from readPercentageTracker's flow, started in
     * setupReadPercentageListener. Every value, repeats included, increments the idling counter
     * and is forwarded as a scroll tracking event.
     */
    private class ViewCountCollector(private val fragment: ArticleDetailFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int): Unit = fragment.run {
            idlingResource.increment()
            sendEvent(ArticleEvent.TrackArticleScroll(value))
        }
    }

    /**
     * Once a value reaches the 25 percent depth, this sends the placement-count event and cancels
     * placementsJob, the coroutine running this very collection, so it stops at its next
     * suspension point. For example, the values 10, 20, 30 send one event, at 30. Values below the
     * threshold do nothing.
     */
    private class ScrollDepthCollector(private val fragment: ArticleDetailFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int): Unit = fragment.run {
            if (value >= ScrollDepth.SCROLL_25_PERCENT.percent) {
                sendEvent(ArticleEvent.IncrementPrimaryTagPlacementCount)
                placementsJob?.cancel()
            }
        }
    }

    /**
     * Tied to the view lifecycle through the delegate, so the scroll listener helpers, ad
     * container code and background code must run while the view exists.
     */
    private val binding by viewBinding(FragmentArticleDetailBinding::bind)
    /**
     * Receives login results forwarded from the activity-level result listener set in onResume.
     */
    private val fragmentResults = LoginObserver()

    @Inject
    lateinit var articleDetailIdlingResource: ArticleDetailIdling

    @Inject
    lateinit var configRepository: AppConfig

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    /**
     * Built once, on the first render after the fragment is added. Some effect branches call it
     * without an isInitialized check and depend on that render having happened.
     */
    private lateinit var articleDetailContentAdapter: ArticleContentAdapter

    @Inject
    lateinit var contentCacheFactory: ArticleContentCache.CacheProvider

    /**
     * Bottom-of-list listener created in onViewCreated and removed and nulled in onDestroyView.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    @Inject
    lateinit var flavorConfig: FlavorConfig

    @Inject
    lateinit var networkChecker: Availability

    @Inject
    lateinit var domainChecker: DomainChecker

    @Inject
    lateinit var subscriptionRepository: AccountSession

    @Inject
    lateinit var taboolaController: ScreenViewModel

    @Inject
    lateinit var teadsController: ConsentManager

    /**
     * Ad views are kept per content type by placeAd so onDestroyView can destroy them: 8 fills
     * primary, 23 fills secondary, and 17 or any other type fills tertiary.
     */
    private var primaryAdView: AdView? = null
    private var secondaryAdView: AdView? = null
    private var tertiaryAdView: AdView? = null

    /**
     * Its percentage flow feeds both ViewCountCollector and ScrollDepthCollector; the percentage
     * is reset in onPause.
     */
    private var readPercentageTracker: PercentageScrollListener? = null

    /**
     * Attached in setupReadPercentageListener and detached in onDestroyView.
     */
    private var placementsTracker: PercentageScrollListener? = null
    /**
     * placementsJob runs ScrollDepthCollector and is cancelled when restarted or when the 25
     * percent depth is reached; readPercentageJob runs ViewCountCollector and is cancelled in
     * onDestroyView. Both live in the fragment's lifecycleScope.
     */
    private var placementsJob: Job? = null
    private var readPercentageJob: Job? = null

    /**
     * onViewCreated hands this view model the fragment and a lifecycle, and onResume calls onRetry
     * on it.
     */
    private val detailViewModel: ArticleDetailViewModel by viewModels()
    /**
     * Resolved on first use, after injection has set contentCacheFactory. render, the ad paths and
     * onDestroyView all share this one cache.
     */
    private val contentCache by lazy { contentCacheFactory.contentCache }

    init {
        registerFragment(this)
    }

    /**
     * Single relay for all events: sendEvent feeds it, the content adapter receives it as its
     * click sink, and events() subscribes observers to it.
     */
    private val eventRelay: PublishSubject<ArticleEvent> = PublishSubject()
    /**
     * A single instance, so the same cacheId is used for registration in render and for every
     * cacheContent call.
     */
    private val contentCacheCallback = DestroyingCacheFactory()

    /**
     * Each call adds one subscription; disposing the returned handle removes only that observer.
     */
    override fun events(observer: Observer<ArticleEvent>): Disposable = eventRelay.subscribe(observer)

    /**
     * Null listeners are ignored, so teardown can pass fields that were never set.
     */
    fun removeScrollListener(scrollListener: RecyclerView.OnScrollListener?) {
        scrollListener?.let {
            binding.rvArticleDetail.removeOnScrollListener(it)
        }
    }

    fun addScrollListener(scrollListener: RecyclerView.OnScrollListener?) {
        scrollListener?.let {
            binding.rvArticleDetail.addOnScrollListener(it)
        }
    }

    /**
     * Setup runs only while the adapter is uninitialized and the fragment is added, so the list
     * and cache registration happen once per fragment instance even though render runs for every
     * state. With more than one content item, the list is replaced and LoadAds is sent on each
     * such render, carrying the wrapper topic's ad id or null if any link is missing. With a null
     * list or only one item, only the web-view case acts, rebinding the first two rows.
     */
    override fun render(model: ArticleViewModel.State) {
        if (!::articleDetailContentAdapter.isInitialized && isAdded) {
            setupContentList(model.articleUi)
            contentCache.registerCache(contentCacheCallback)
        }

        if (model.contentList != null && model.contentList.size > 1) {
            updateContents(model.contentList, model.displayPrimaryTagPlacement, model.firstPlacement)
            val adId = (parentFragment as? ArticleWrapperFragment)
                ?.topic
                ?.ads
                ?.adId
            sendEvent(ArticleEvent.LoadAds(adId))
        } else if (model.shouldShowWebView) {
            refreshAdapterRange()
        }
    }

    /**
     * Returns early when isInvalid() is true, before the parent cast. Each branch maps one effect
     * to navigation, a dialog, an ad step or an adapter change. Branches that call requireActivity
     * throw if the fragment is detached.
     */
    fun handleSideEffect(sideEffect: ArticleViewModel.Effect) {
        if (isInvalid()) return

        val fragment = parentFragment as ArticleWrapperFragment
        when (sideEffect) {
            is ArticleViewModel.Effect.OpenWebPrivacyPolicy -> fragment.linkDispatcherNavigatable
                .openExternalUrl(requireActivity(), sideEffect.url)

            is ArticleViewModel.Effect.OpenWhatsAppGroup -> fragment.linkDispatcherNavigatable
                .openInAppBrowser(requireActivity(), sideEffect.url)

            is ArticleViewModel.Effect.OnArticleSelectedNotifyActivity -> {
                fragment.onArticleReady(sideEffect.articleUi)
            }

            is ArticleViewModel.Effect.OpenLoginDialog -> {
                navigateToSso(sideEffect.origin)
            }

            is ArticleViewModel.Effect.ShowUnVerifyDialog -> {
                navigateToAccountCreated(sideEffect.email)
            }

            ArticleViewModel.Effect.SavedArticleAdded -> announceSaved()
            ArticleViewModel.Effect.SavedArticleRemoved -> announceRemoved()

            is ArticleViewModel.Effect.OpenGallery -> {
                // The effect's content must be non-null here; a null value throws.
                fragment.navigateToContent(sideEffect.content!!)
            }

            is ArticleViewModel.Effect.OpenVideo -> {
                fragment.openContent(sideEffect.articleUi, sideEffect.contentType, sideEffect.content)
            }

            is ArticleViewModel.Effect.OpenImage -> {
                showImageInWrapper(sideEffect.content)
            }

            is ArticleViewModel.Effect.OpenComments ->
                (requireActivity() as ToFlowNavigatable).onFlow(NavigationFlow.CommentsFlow(sideEffect.articleUi.articleId))

            is ArticleViewModel.Effect.OpenSingleTopic -> {
                (requireActivity() as ToFlowNavigatable)
                    .onFlow(NavigationFlow.SingleTopicFlow(sideEffect.topicKey, sideEffect.activityTitle))
            }

            is ArticleViewModel.Effect.ShareArticle -> {
                startActivity(sideEffect.intent)
            }

            is ArticleViewModel.Effect.AdData -> {
                loadingAd(sideEffect.adsConfigs)
            }

            is ArticleViewModel.Effect.OnAdLoaded -> {
                placeAd(sideEffect.adView, sideEffect.adContentType)
            }

            is ArticleViewModel.Effect.DisplayBlurredBackground -> {
                loadBackgroundImage(sideEffect.imageUrl)
            }

            is ArticleViewModel.Effect.OpenSubscriptionDialog -> {
                navigateToSubscription(sideEffect.trigger)
            }

            ArticleViewModel.Effect.RefreshArticle -> dispatchPageEvent()

            is ArticleViewModel.Effect.RefreshWhenTextToSpeechEvent -> {
                dispatchTextToSpeechState(articleId = sideEffect.articleId, state = sideEffect.state)
            }

            is ArticleViewModel.Effect.AddTaboolaViewUnit -> clearAds()
            is ArticleViewModel.Effect.AddFirstPlacement -> {
                // Skipped if the adapter has not been built yet, unlike the recommendation refresh
                // and tag-replacement branches, which use the adapter directly.
                if (::articleDetailContentAdapter.isInitialized) {
                    articleDetailContentAdapter.insertPlacement(sideEffect.placementType)
                }
            }
            // Uses the adapter directly, so this effect must arrive after the first render has
            // built it.
            ArticleViewModel.Effect.OnTopicAddedFromRecommendationPlacement ->
                articleDetailContentAdapter.refreshRecommendationPlacement()
            ArticleViewModel.Effect.OpenNotificationSettings -> {
                notificationsRepository.openSettings(requireActivity())
            }

            ArticleViewModel.Effect.RequestNotificationsPermission -> {
                val activity = requireActivity()
                notificationsRepository.requestPermission(activity, NotificationScreen.ARTICLE)
            }

            ArticleViewModel.Effect.ReplaceMoreTagsWithPrimaryTagPlacement -> {
                articleDetailContentAdapter.resetContent()
            }

            is ArticleViewModel.Effect.ShowLeaderboardAd -> {
                // The loaded leaderboard view replaces whatever the ad container holds.
                addAdView(sideEffect.adView.view)
            }

            is ArticleViewModel.Effect.LoadLeaderboardAd -> {
                showAdvert(sideEffect.config, sideEffect.arePushSectionsAvailable)
            }

            ArticleViewModel.Effect.HideLeaderboardAd -> hideAdContainer()
        }
    }

    /**
     * Cancelling the old job first keeps at most one ScrollDepthCollector running. If
     * readPercentageTracker is still null, the launched coroutine ends at once without collecting,
     * so onViewCreated sets the tracker before calling this.
     */
    private fun startPlacementsCollection() {
        placementsJob?.cancel()
        placementsJob = lifecycleScope.launch {
            readPercentageTracker?.percentageFlow?.collect(ScrollDepthCollector(this@ArticleDetailFragment))
        }
    }

    /**
     * Attaches a second percentage listener to the list and collects readPercentageTracker's flow
     * into ViewCountCollector. Because it reads readPercentageTracker, it must run after that
     * field is set.
     */
    private fun setupReadPercentageListener() {
        placementsTracker = PercentageScrollListener(
            lifecycleScope,
            binding.rvArticleDetail,
            articleDetailIdlingResource
        ).also { addScrollListener(it) }
        readPercentageJob = lifecycleScope.launch {
            readPercentageTracker?.percentageFlow?.collect(ViewCountCollector(this@ArticleDetailFragment))
        }
    }

    // Create a compose LeaderboardAdSurface
    private fun showAdvert(
        advertData: AdvertData,
        arePushSectionsAvailable: Boolean
    ) {
        // Returns without adding anything when the fragment has no context.
        val adView = ComposeView(context ?: return).apply {
            setContent { LeaderboardAdSurface(advertData, arePushSectionsAvailable).invoke() }
        }
        addAdView(adView)
    }

    /**
     * Hands the result key and bundle to the LoginObserver unchanged.
     */
    fun forwardResult(
        requestKey: String,
        bundle: Bundle
    ) {
        fragmentResults.handleLoginResult(requestKey, bundle)
    }

    override fun onPause() {
        super.onPause()
        sendEvent(ArticleEvent.Pause)
        readPercentageTracker?.resetPercentage()
    }

    /**
     * The idling counter is incremented before super.onResume. The login listener sits on the
     * activity's fragment manager under the login_request key and is tied to viewLifecycleOwner,
     * so it is dropped when the view is destroyed; each resume replaces the listener for that key.
     * onRetry runs immediately, while Resume is sent about one second later from lifecycleScope. A
     * fragment destroyed within that second cancels the send, but a fragment that is merely paused
     * still sends it.
     */
    override fun onResume() {
        articleDetailIdlingResource.increment()
        super.onResume()
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "login_request",
            viewLifecycleOwner,
        ) { requestKey, bundle ->
            forwardResult(
                requestKey,
                bundle
            )
        }
        lifecycleScope.launch {
            delay(1000)
            sendEvent(ArticleEvent.Resume(isBlurredBackgroundEnabled(), isArticleWrapperEnabled(), arguments?.getString("referrer")))
        }
        detailViewModel.onRetry()
    }

    /**
     * Reads a boolean resource flag; the elvis yields false if resources come back null.
     */
    private fun isBlurredBackgroundEnabled() = requireActivity().resources?.getBoolean(R.bool.article_detail_blurred_background_enabled)
        ?: false

    /**
     * True when the parent wrapper reports multiple items.
     */
    private fun isArticleWrapperEnabled() = (parentFragment as ArticleWrapperFragment).hasMultipleItems()

    private fun dispatchTextToSpeechState(articleId: String, state: TextToSpeechState) {
        sendEvent(ArticleEvent.RefreshAfterRequestTextToSpeech(articleId = articleId, textToSpeechState = state))
    }

    private fun dispatchPageEvent() {
        sendEvent(ArticleEvent.RefreshArticle)
    }

    /**
     * For each config, the position code picks a slot and an anchor: 8 uses thirdAdPosition and
     * thirdContent, 23 uses secondAdPosition and secondContent, and 17 or anything else uses
     * firstAdPosition and firstContent. Slots at 0 or below are skipped, including the -1 returned
     * before the adapter exists. For example, code 23 with secondAdPosition 5 caches the config
     * against secondContent and announces an insert at 5. The anchor lookups throw if that content
     * is null.
     */
    private fun loadingAd(
        configs: List<AdsConfig>
    ) {
        for (adConfig in configs) {
            // Ad content types: 8 primary, 23 secondary, anything else tertiary
            val adPosition = when (adConfig.position) {
                8 -> getPrimaryAdPosition()
                17 -> getTertiaryAdPosition()
                23 -> getSecondaryAdPosition()
                else -> getTertiaryAdPosition()
            }

            if (adPosition > 0) {
                val reference = when (adConfig.position) {
                    8 -> getPrimaryContent()
                    17 -> getTeaserContent()
                    23 -> getSecondaryContent()
                    else -> getTeaserContent()
                }
                contentCache.cacheContent(contentCacheCallback.cacheId, reference, adConfig)
                binding.rvArticleDetail.adapter?.notifyItemInserted(adPosition)
            }
        }
    }

    /**
     * Does nothing once the fragment's view is gone. The ad fills the container's width and wraps
     * its own height.
     */
    private fun addAdView(view: View) {
        if (this.view != null) {
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            replaceChildView(binding.flArticleDetailAd, view)
        }
    }

    /**
     * The container is cleared so it holds exactly one child. The view is then detached from any
     * earlier parent, because Android refuses to add a view that already has one.
     */
    private fun replaceChildView(parent: ViewGroup, view: View) {
        if (parent.childCount > 0) {
            parent.removeAllViews()
        }

        (view.parent as? ViewGroup)?.removeView(view)
        parent.addView(view)
    }

    /**
     * Releases only the ads the adapter holds; it does nothing when no adapter exists.
     */
    private fun clearAds() {
        if (::articleDetailContentAdapter.isInitialized) {
            articleDetailContentAdapter.releaseAds()
        }
    }

    /**
     * Gives the list a bounds outline and an elevation equal to the large view margin, so it casts
     * a shadow over the background image added behind it.
     */
    private fun configureAdContainer() {
        binding.rvArticleDetail.apply {
            outlineProvider = ViewOutlineProvider.BOUNDS
            elevation = this@ArticleDetailFragment.resources.getDimensionPixelSize(Dimens.viewMarginLarge).toFloat()
        }
    }

    /**
     * Skipped when isInvalid() is true. The adapter then stays uninitialized, so the next render
     * tries again.
     */
    private fun setupContentList(articleEntry: ArticleUi) {
        if (isInvalid()) return

        val layoutManager = LinearLayoutManager(activity)
        binding.rvArticleDetail.layoutManager = layoutManager

        articleDetailContentAdapter = createContentAdapter(articleEntry)
        binding.rvArticleDetail.adapter = articleDetailContentAdapter
    }

    /**
     * The adapter gets eventRelay as its click sink, so its item actions reach the same observers
     * as fragment events. It also gets the view lifecycle scope, so its coroutines stop with the
     * view and not with the fragment.
     */
    private fun createContentAdapter(articleUi: ArticleUi) = ArticleContentAdapter(
        context = requireContext(),
        configRepository = configRepository,
        flavorConfig = flavorConfig,
        articleUi = articleUi,
        teadsController = teadsController,
        clicks = eventRelay,
        adapterContentCache = contentCache,
        lifecycleScope = viewLifecycleOwner.lifecycleScope,
        subscriptionRepository = subscriptionRepository,
        networkChecker = networkChecker,
        taboolaController = taboolaController,
        domainChecker = domainChecker
    )

    /**
     * Inserts a full-size image at index 0 of the root so it draws behind the list, then lets
     * Glide load the URL with the transformations and a cross-fade. The list's elevation is set
     * first so the list stands out over that image.
     */
    private fun loadBackgroundImage(imageUrl: String) {
        val activity = requireActivity()
        if (isInvalid()) return

        configureAdContainer()

        val background = createAdImageView(activity)

        binding.flArticleDetailRoot.addView(background, 0)

        Glide
            .with(activity)
            .load(imageUrl)
            .transform(*createTransformations(activity))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(background)
    }

    /**
     * FIT_XY stretches the image to both dimensions, ignoring its aspect ratio.
     */
    private fun createAdImageView(context: Context): ImageView {
        val backgroundParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        val background = ImageView(context)
        background.layoutParams = backgroundParams
        background.adjustViewBounds = true
        background.scaleType = ImageView.ScaleType.FIT_XY
        return background
    }

    /**
     * Tablets get the color layer applied before the blur; phones get only the blur. Glide applies
     * the array in order.
     */
    private fun createTransformations(activity: Activity): Array<Transformation> = if (AppIdentity.isTablet(activity)) {
        arrayOf(createColorTransformation(activity), createBlurTransformation())
    } else {
        arrayOf(createBlurTransformation())
    }

    private fun createBlurTransformation(): Transformation = BlurTransformation(
        radius = 25,
        sampling = 10
    )

    /**
     * The ContentLayer_Fill color is resolved against the activity's theme.
     */
    private fun createColorTransformation(activity: Activity): Transformation {
        val fillColor = ContextCompat.getColor(activity, ColorLayerResources.ContentLayer_Fill)
        return ColorLayerTransformation(fillColor)
    }

    /**
     * Requires the adapter to exist. After refreshAdSlot, it rebinds two items starting at
     * position 0.
     */
    private fun refreshAdapterRange() {
        if (isInvalid()) return

        articleDetailContentAdapter.refreshAdSlot()
        binding.rvArticleDetail.adapter?.notifyItemRangeChanged(0, 2)
    }

    /**
     * Anchor contents used as cache keys for ads; each throws if the adapter lacks that item.
     * Teaser maps to firstContent, secondary to secondContent and primary to thirdContent.
     */
    private fun getTeaserContent(): Content = articleDetailContentAdapter.firstContent!!

    private fun getSecondaryContent(): Content = articleDetailContentAdapter.secondContent!!

    private fun getPrimaryContent(): Content = articleDetailContentAdapter.thirdContent!!

    /**
     * Slot getters return -1 before the adapter exists, and callers treat negative values as no
     * slot. Tertiary maps to firstAdPosition, secondary to secondAdPosition and primary to
     * thirdAdPosition.
     */
    private fun getTertiaryAdPosition(): Int =
        if (::articleDetailContentAdapter.isInitialized) articleDetailContentAdapter.firstAdPosition else -1

    private fun getSecondaryAdPosition(): Int =
        if (::articleDetailContentAdapter.isInitialized) articleDetailContentAdapter.secondAdPosition else -1

    private fun getPrimaryAdPosition(): Int =
        if (::articleDetailContentAdapter.isInitialized) articleDetailContentAdapter.thirdAdPosition else -1

    /**
     * The view is stored by type before the slot check, so onDestroyView still destroys it even
     * when no slot exists. Only negative slots return early, so position 0 is accepted here,
     * unlike in loadingAd. For example, type 17 with firstAdPosition 3 is kept as tertiaryAdView,
     * cached against firstContent and inserted at 3.
     */
    private fun placeAd(adView: AdView, adContentType: Int) {
        // Save the ads once the callback is received
        when (adContentType) {
            8 -> primaryAdView = adView
            17 -> tertiaryAdView = adView
            23 -> secondaryAdView = adView
            else -> tertiaryAdView = adView
        }

        val adPosition = when (adContentType) {
            8 -> getPrimaryAdPosition()
            17 -> getTertiaryAdPosition()
            23 -> getSecondaryAdPosition()
            else -> getTertiaryAdPosition()
        }

        if (adPosition < 0) return

        val reference = when (adContentType) {
            8 -> getPrimaryContent()
            17 -> getTeaserContent()
            23 -> getSecondaryContent()
            else -> getTeaserContent()
        }

        contentCache.cacheContent(contentCacheCallback.cacheId, reference, adView)
        binding.rvArticleDetail.adapter?.notifyItemInserted(adPosition)
    }

    /**
     * These navigation helpers hand a flow to the host activity, which must implement the flow
     * listener type.
     */
    private fun navigateToSubscription(subscriptionTrigger: SubscriptionTrigger) {
        (requireActivity() as ToFlowNavigatable).onFlow(NavigationFlow.SubscriptionFlow(subscriptionTrigger))
    }

    private fun navigateToSso(ssoEventOrigin: SsoEventOrigin) {
        (requireActivity() as ToFlowNavigatable).onFlow(NavigationFlow.AuthFlow(ssoEventOrigin))
    }

    /**
     * Opens auth at the account-created entry with the email, using an edit origin.
     */
    private fun navigateToAccountCreated(email: String) {
        (requireActivity() as ToFlowNavigatable)
            .onFlow(NavigationFlow.AuthFlow(SsoEventOrigin.Edit(Trigger.Edit), AuthEntry.AccountCreated(email)))
    }

    private fun showImageInWrapper(imageContent: ImageContent) {
        val fragment = parentFragment as ArticleWrapperFragment
        fragment.openImage(imageContent)
    }

    /**
     * Both save announcements reset the adapter content before showing a snackbar on the root
     * layout.
     */
    private fun announceSaved() {
        articleDetailContentAdapter.resetContent()

        SnackbarHelper.show(binding.flArticleDetailRoot, getString(StringsR.string.teaser_list_saved_articles))
    }

    private fun announceRemoved() {
        articleDetailContentAdapter.resetContent()

        SnackbarHelper.show(binding.flArticleDetailRoot, getString(StringsR.string.teaser_list_removed_from_saved_articles))
    }

    /**
     * Skipped when isInvalid() is true. Otherwise the list is swapped and the whole adapter is
     * rebound, not just the changed rows.
     */
    private fun updateContents(
        contents: List<Content>,
        displayPrimaryTagPlacement: Boolean,
        articleFirstPlacement: ArticleFirstPlacement
    ) {
        if (isInvalid()) return

        articleDetailContentAdapter.setContentList(contents, displayPrimaryTagPlacement, articleFirstPlacement)
        binding.rvArticleDetail.adapter?.notifyDataSetChanged()
    }

    /**
     * Empties the ad container and removes it from layout.
     */
    private fun hideAdContainer() {
        binding.flArticleDetailAd.removeAllViews()
        binding.flArticleDetailAd.visibility = View.GONE
    }

    /**
     * The bottom listener and then readPercentageTracker must exist before
     * setupReadPercentageListener and startPlacementsCollection run, because both collect that
     * tracker's flow. The view model gets this fragment and a view lifecycle wrapped by
     * delayedDestroy(500L).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        detailViewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle().delayedDestroy(500L))

        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires when the list is idle and cannot scroll further down, that is, at the
                // bottom. Each stop there sends the recommendation fetch again.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendEvent(ArticleEvent.FetchTaboolaRecommendations)
                }
            }
        }
        scrollListener?.let {
            addScrollListener(it)
        }

        readPercentageTracker = PercentageScrollListener(
            lifecycleScope,
            binding.rvArticleDetail,
            articleDetailIdlingResource
        ).also { addScrollListener(it) }
        this.setupReadPercentageListener()

        startPlacementsCollection()
    }

    /**
     * Destroy goes out first, while observers are still subscribed. Ad views are destroyed and
     * nulled, listeners are detached, the adapter is detached and removed from the list, and the
     * shared cache and Teads state are cleared. super runs last because every step above still
     * reads binding.
     */
    override fun onDestroyView() {
        sendEvent(ArticleEvent.Destroy)

        primaryAdView?.destroy()
        primaryAdView = null
        secondaryAdView?.destroy()
        secondaryAdView = null
        tertiaryAdView?.destroy()
        tertiaryAdView = null

        removeScrollListener(readPercentageTracker)
        readPercentageTracker = null
        removeScrollListener(scrollListener)
        scrollListener = null

        if (::articleDetailContentAdapter.isInitialized) {
            articleDetailContentAdapter.detachContentList()
        }
        binding.rvArticleDetail.adapter = null
        contentCache.clear()
        teadsController.clear()
        binding.flArticleDetailAd.removeAllViews()
        removeScrollListener(placementsTracker)
        placementsTracker = null
        readPercentageJob?.cancel()

        super.onDestroyView()
    }

    companion object {
        /**
         * The simple class name, usable as a fragment tag.
         */
        val TAG: String = ArticleDetailFragment::class.java.simpleName

        /**
         * Stores the arguments in a bundle; null utmParams or referrer values are stored as null,
         * and onResume reads referrer back for the Resume event.
         */
        fun newInstance(
            articleUi: ArticleUi,
            utmParams: String? = null,
            referrer: String? = null
        ):
            ArticleDetailFragment {
            return ArticleDetailFragment().apply {
                arguments = bundleOf("articleUi" to articleUi, "utmParams" to utmParams, "referrer" to referrer)
            }
        }
    }
}
