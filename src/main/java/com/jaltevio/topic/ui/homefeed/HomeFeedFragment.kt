/*
 * Shows the home feed as a grid of teasers with a collapsing top bar, a topic spinner and a
 * notification badge, and serves as the MVI view for it: user actions leave as events through a
 * publish subject, and states come back through render. One-off effects are handled by
 * handleSideEffect. Clicks from the TeaserListAdapter arrive as flows collected while the view is
 * started, and are turned into article clicks or navigation, often after a scroll state is
 * recorded in the fragment-scoped view model. After each non-empty state, showFeedData submits the
 * list, restores the recorded scroll position, builds the spinner and label scroll listener, and
 * reapplies the app bar offset that onStop saved in the activity-scoped view model. The app bar
 * offset listener drives applyToolbarTheme, which scales the header and title and blends colours
 * between the expanded and collapsed look.
 */
package com.jaltevio.topic.ui.homefeed

import auth2.SessionManager2 as AnalyticsRepository
import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.ArrayAdapter
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import appbar.AppBarStateViewModel
import app.analytics3.ArticleOrigin
import viewevents.ViewEventsRegistry
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.google.android.material.appbar.AppBarLayout
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.MyNotificationsTrigger
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.util.SubscriptionTrigger
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import com.jaltevio.navigation.model.WebContentType
import com.jaltevio.sharedui.view.GeneralErrorView
import app.teaser.TeaserAdapter
import app.teaser.TeaserAdapterHelper
import com.jaltevio.teaser.adapter.TeaserListAdapter
import app.teaser.TeaserSpacingDecoration
import app.feed.view.ArticleAction
import app.feed.view.HomeFeedItem
import app.feed.view.HomeFeedItem.Companion.indexOfArticle
import app.feed.view.HomeFeedItem.Companion.indexOfTopicLabel
import com.jaltevio.teaser.model.InFeedPlacementClick
import app.feed.view.ViewAction as TeaserAdapterClick
import app.feed.view.OpenAction as TopicAdapterClick
import com.jaltevio.topic.R
import app.viewbinding.HomeFeedBinding as FragmentHomeFeedBinding
import com.jaltevio.topic.ui.TeaserListView
import topic.TopicIdlingListener
import com.jaltevio.topic.ui.homefeed.HomeFeedContract.HomeFeedEffect
import com.jaltevio.topic.ui.homefeed.HomeFeedContract.HomeFeedState
import com.jaltevio.topic.view.SnappedGridLayoutManager
import deeplink.DeepLink as Destination
import androidx.core.graphics.ColorUtils.blendARGB as blendColors
import app.ui.views.isFinishingOrDestroyed
import app.ui.views.isFinishingOrDestroyed as isUnavailable
import extensions.isValidPosition
import extensions.isViewAvailable
import app.ui.views.setGone
import app.ui.views.setVisible
import app.ui.views.viewBinding
import config.FlavorConfig
import settings.TextHighlightStyle
import app.ui.util.SnackbarHelper
import app.ui.util.SystemBarHelper
import imagecrop.CropCalculator
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import lifecycle.delayedDestroy
import app.navigation3.LinkNavigator
import app.account.LoginObserver
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.domain.Availability
import notifications.NotificationsRepository
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import app.feed.NotificationScreen as InFeedPlacementPlacement
import app.repository.AppConfig
import app.repository.TopicSettings as InFeedPlacementRepository
import app.resources2.Drawables
import com.jaltevio.topic.ui.homefeed.FeedEvent as HomeFeedEvent
import com.jaltevio.topic.ui.homefeed.SpinnerData as SpinnerItemInfo
import app.repository.NotificationRepository
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import dateformat.DateFormatter
import timber.log.Timber

/**
 * The host activity must implement TeaserListView, because setupRecyclerView casts it. It must
 * also implement ToFlowNavigatable, because navigateToArticleList casts it.
 */
class HomeFeedFragment : Hilt_HomeFeedFragment(R.layout.fragment_home_feed), ViewRenderer<HomeFeedState>, ViewEvents<HomeFeedEvent> {

    private val loginObserver = LoginObserver()

    /**
     * Activity-scoped, so the offset and range written in onStop outlive this fragment's view and
     * can be read back by applyPendingAppBarState and by the offset listener's zero-range
     * fallback.
     */
    private val appBarStateViewModel: AppBarStateViewModel by activityViewModels()

    /**
     * Fragment-scoped holder of the pending scroll state. Click handlers, result listeners and
     * onStop write it, and restoreScrollPosition reads and clears it.
     */
    private val scrollStateViewModel: HomeFeedViewModel by viewModels()

    internal val binding by viewBinding(FragmentHomeFeedBinding::bind)

    /**
     * Resource values are read lazily on first use and then cached, so a later configuration
     * change does not update them.
     */
    private val spanCount by lazy {
        resources.getInteger(R.integer.teaser_list_span_count)
    }

    private val largeSpanSize by lazy {
        resources.getInteger(R.integer.teaser_list_span_size_large_teaser)
    }

    private val smallSpanSize by lazy {
        resources.getInteger(R.integer.teaser_list_span_size_small_teaser)
    }

    private val isTablet by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    init {
        ViewEventsRegistry.attach(this)
    }

    /**
     * A publish subject delivers only to observers subscribed at that moment, so events dispatched
     * before events() is called are not replayed.
     */
    private val eventSubject = PublishSubject<HomeFeedEvent>()

    /**
     * Last offset seen by the app bar listener and the range it was themed with. onStop copies
     * both to appBarStateViewModel.
     */
    private var appBarOffset: Int = 0
    private var appBarRange: Int = 0
    /**
     * Full-size baselines measured in the first global layout pass. Until that pass runs they are
     * 0, and applyToolbarTheme scales from whatever value they hold.
     */
    private var headerHeight: Int = 0
    private var headerWidth: Int = 0
    private var spinnerHeight: Int = 0

    @Inject
    lateinit var networkChecker: Availability

    @Inject
    lateinit var flavorConfig: FlavorConfig

    @Inject
    lateinit var timeFormatter: DateFormatter

    @Inject
    lateinit var imageRatioResolver: CropCalculator

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var configRepository: AppConfig

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    @Inject
    lateinit var inFeedPlacementRepository: InFeedPlacementRepository

    @Inject
    lateinit var linkDispatcherNavigatable: LinkNavigator

    @Inject
    lateinit var topicIdlingResource: TopicIdlingListener

    @Inject
    lateinit var articleNotificationRepository: NotificationRepository

    /**
     * The returned Disposable is what stops delivery to this observer.
     */
    override fun events(observer: Observer<HomeFeedEvent>): Disposable {
        return eventSubject.subscribe(observer)
    }

    /**
     * Every user action in this class reaches the store through this method.
     */
    fun dispatch(event: HomeFeedEvent) {
        eventSubject.onNext(event)
    }

    /**
     * Order matters here. The view model receives this fragment first. setupViews then attaches
     * the adapter that render checks for. The unread count is collected only while the view is at
     * least STARTED.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scrollStateViewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle().delayedDestroy(500L))
        setupStatusBar()
        setupViews()
        articleNotificationRepository.observeUnreadCount().launchAndCollectIn(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            ::updateNotificationCount,
        )
    }

    override fun onStop() {
        if (view != null) {
            // The safe cast gives null when the layout manager was already cleared, and then
            // nothing is saved.
            val position =
                (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            // The first fully visible row is saved as an OTHER position only when no scroll state
            // is pending. A state recorded by a click, such as an ARTICLE index, therefore takes
            // precedence over this one.
            if (position != null && position.isValidPosition() && scrollStateViewModel.getScrollState() == null) {
                Timber.tag("HomeScroll").d("Save last visible position: $position")
                scrollStateViewModel.updateScrollState(ScrollState.Type.OTHER, position)
            }
        }
        // Saved whether or not a view exists, so the next view can restore the collapse state
        // through applyPendingAppBarState.
        appBarStateViewModel.appBarOffset = appBarOffset
        appBarStateViewModel.appBarRange = appBarRange
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Resume is sent 500 ms after resuming, on the fragment's lifecycleScope, while Pause is
        // sent immediately.
        lifecycleScope.launch {
            delay(500L)
            dispatch(HomeFeedEvent.Resume)
        }
    }

    override fun onPause() {
        dispatch(HomeFeedEvent.Pause)
        super.onPause()
    }

    override fun onDestroyView() {
        // Clearing the layout manager first removes and recycles its children. With the
        // activity-owned pool these can outlive this view. After that, the adapter's channels are
        // cancelled and every scroll listener is removed, including TopicScrollListener instances.
        if (isViewAvailable()) {
            binding.recyclerView.layoutManager = null
            val adapter = binding.recyclerView.adapter as TeaserListAdapter
            adapter.cancelChannels()
            binding.recyclerView.adapter = null
            binding.recyclerView.clearOnScrollListeners()
        }
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Requests a refresh when a configuration change reaches the fragment, so the feed is
        // rebuilt with the current state.
        dispatch(HomeFeedEvent.Refresh)
    }

    private fun setupStatusBar() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.Transparent(requireActivity()),
        )
    }

    private fun setupViews() {
        // The recycler view is built first. The bell, swipe-to-refresh and error-view retry all
        // map to events; the bell also navigates directly.
        setupRecyclerView()
        setupLayoutListeners()
        setupAppBarListener()
        binding.topBar.notifications.button.setOnClickListener {
            dispatch(HomeFeedEvent.TrackNotificationsBellTapped)
            navigateToAction(HomeFeedNavigation.notificationCenterAction())
        }

        binding.srlHomeFeedFragment.setOnRefreshListener { dispatch(HomeFeedEvent.Refresh) }

        binding.errorView.setOnRefreshListener(object : GeneralErrorView.OnRefreshListener {
            override fun onRefresh() {
                dispatch(HomeFeedEvent.Refresh)
            }
        })
    }

    private fun setupRecyclerView() {
        // Builds two adapters. TeaserAdapter binds items with the callbacks from
        // createTeaserCallbacks. TeaserListAdapter wraps it and exposes the click flows, which are
        // collected at once against the view lifecycle. The placeholder drawable is asserted
        // non-null, so an absent resource throws here.
        val teaserAdapterCallbacks = createTeaserCallbacks()

        val adapter = TeaserAdapter(
            teaserAdapterCallbacks,
            imageRatioResolver,
            AppCompatResources.getDrawable(requireContext(), Drawables.placeholder_surface_fill)!!,
        )

        val homeFeedAdapter = TeaserListAdapter(
            adapter,
            viewLifecycleOwner,
            flavorConfig.isSubscriptionEnabled,
            inFeedPlacementRepository,
            notificationsRepository,
        )
        homeFeedAdapter.collectAdapterFlows()

        // Change animations are switched off on the next statement, so notifyItemChanged from
        // notifyItemAt rebinds in place without a cross-fade.
        val recyclerView = binding.recyclerView

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.adapter = homeFeedAdapter

        val spacingInPixels =
            binding.root.resources.getDimensionPixelSize(R.dimen.teaser_list_space_between_items)

        recyclerView.addItemDecoration(TeaserSpacingDecoration(spacingInPixels))

        // Must run before the pool block below, which casts the layout manager to
        // SnappedGridLayoutManager.
        setupGridLayout(activity)

        // When the activity provides a pool, view holders are shared with it and children are
        // recycled into it when the RecyclerView detaches from the window.
        val viewHolder = (activity as TeaserListView).viewHolder

        if (viewHolder != null) {
            recyclerView.setRecycledViewPool(viewHolder)
            val layoutManager = recyclerView.layoutManager as SnappedGridLayoutManager
            layoutManager.setRecycleChildrenOnDetach(true)
        }
    }

    /**
     * Collects this flow from the given lifecycle owner while it is at least in [state].
     */
    private fun <T> Flow<T>.launchAndCollectIn(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        flowCollector: FlowCollector<T>,
    ): Job = lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle starts a fresh collect each time the owner reaches state and cancels
        // it when the owner drops below that state. A cold flow is therefore collected again from
        // its start after each stop and start.
        lifecycleOwner.repeatOnLifecycle(state) {
            this@launchAndCollectIn.collect(flowCollector)
        }
    }

    /**
     * Each flow is collected only while the view is STARTED. Several handlers cast the click to
     * one subtype and throw ClassCastException if a flow emits another type.
     */
    private fun TeaserListAdapter.collectAdapterFlows() {
        val state = Lifecycle.State.STARTED

        teaserFlow.launchAndCollectIn(viewLifecycleOwner, state, ::dispatchTeaserItemClick)

        registerFlow.launchAndCollectIn(viewLifecycleOwner, state, ::dispatchCommentsIconClick)

        whatsAppFlow.launchAndCollectIn(viewLifecycleOwner, state, ::dispatchSaveArticleClick)

        tagFlow.launchAndCollectIn(viewLifecycleOwner, state, ::dispatchTagClick)

        footerFlow.launchAndCollectIn(viewLifecycleOwner, state, ::dispatchSectionTitleClick)

        adFreeClickFlow.launchAndCollectIn(viewLifecycleOwner, state) {
            dispatch(HomeFeedEvent.RemoveAdsClicked)
        }

        subscriptionOfferFlow.launchAndCollectIn(viewLifecycleOwner, state) { click ->
            navigateToSubscription((click as InFeedPlacementClick.SubscriptionOffer).trigger)
        }

        inFeedFlow.launchAndCollectIn(viewLifecycleOwner, state) { click ->
            val offer = click as InFeedPlacementClick.RegistrationOffer
            dispatch(HomeFeedEvent.OpenAuthFlow(offer.origin))
        }

        // Register asks for notification permission only when its isVisible flag is set.
        // OpenSettings always goes to notificationsRepository.openSettings.
        latestNewsFlow.launchAndCollectIn(viewLifecycleOwner, state) { click ->
            when (click) {
                is InFeedPlacementClick.Register -> {
                    if (click.isVisible) {
                        notificationsRepository.requestPermission(
                            requireActivity(),
                            InFeedPlacementPlacement.IN_FEED_PLACEMENT,
                        )
                    }
                }

                is InFeedPlacementClick.OpenSettings -> {
                    notificationsRepository.openSettings(requireActivity())
                }
            }
        }

        whatsAppGroupFlow.launchAndCollectIn(viewLifecycleOwner, state) { click ->
            val groupLink = (click as InFeedPlacementClick.WhatsAppGroup).url

            // Links that URLUtil rejects are ignored without any feedback.
            if (URLUtil.isValidUrl(groupLink)) {
                linkDispatcherNavigatable.openExternalUrl(requireActivity(), groupLink)
            }
        }

        teaserTopicFlow.launchAndCollectIn(viewLifecycleOwner, state) {
            openPrivacyPolicy()
        }

        announcementFlow.launchAndCollectIn(viewLifecycleOwner, state) {
            dispatch(HomeFeedEvent.AnnouncementDismissed)
        }

        // Navigates with the tapped section, its position and HOME_FEED as the trigger.
        openNotificationsFlow.launchAndCollectIn(viewLifecycleOwner, state) { click ->
            val action = click as TopicAdapterClick.OpenNotifications
            navigateToFlow(
                NavigationFlow.MyNotificationsFlow(
                    action.pushSection,
                    action.position,
                    MyNotificationsTrigger.HOME_FEED,
                ),
            )
        }

        dismissFlow.launchAndCollectIn(viewLifecycleOwner, state) { click ->
            val placement = (click as InFeedPlacementClick.Dismiss).placement
            dispatch(HomeFeedEvent.InFeedPlacementDismissed(placement))
        }
    }

    private fun dispatchTeaserItemClick(item: TopicAdapterClick) {
        // Only clicks with a non-negative position and an available activity go on. The article
        // index is stored as an ARTICLE scroll state before the event is sent, so
        // restoreScrollPosition maps it back through indexOfArticle on return. createArticleClick
        // throws if the position is not an article.
        if ((item as TeaserAdapterClick).isArticleClickable()) {
            withTeaserAdapter { adapter ->
                val articleClick = createArticleClick(adapter, item)
                Timber.tag("HomeScroll").d(
                    "click teaser ${item::class.simpleName}, position ${item.position}, article position ${articleClick.index}",
                )
                scrollStateViewModel.updateScrollState(ScrollState.Type.ARTICLE, articleClick.index)
                dispatch(HomeFeedEvent.TeaserClicked(articleClick))
            }
        }
    }

    private fun dispatchCommentsIconClick(item: TopicAdapterClick) {
        // Follows the same steps as a teaser click, but sends CommentsClicked.
        if ((item as TeaserAdapterClick).isArticleClickable()) {
            withTeaserAdapter { adapter ->
                val articleClick = createArticleClick(adapter, item)
                scrollStateViewModel.updateScrollState(ScrollState.Type.ARTICLE, articleClick.index)
                dispatch(HomeFeedEvent.CommentsClicked(articleClick))
            }
        }
    }

    private fun dispatchSaveArticleClick(item: TopicAdapterClick) {
        // Unlike teaser, comments and tag clicks, a save click records no scroll state.
        withTeaserAdapter { adapter ->
            val click = item as TeaserAdapterClick
            if (click.isArticleClickable()) {
                dispatch(HomeFeedEvent.SavedArticleClicked(createArticleClick(adapter, click)))
            }
        }
    }

    private fun dispatchTagClick(item: TopicAdapterClick) {
        withTeaserAdapter { adapter ->
            val click = item as TeaserAdapterClick
            if (click.isArticleClickable()) {
                val articleClick = createArticleClick(adapter, click)
                scrollStateViewModel.updateScrollState(ScrollState.Type.ARTICLE, articleClick.index)
                dispatch(HomeFeedEvent.TagClicked(articleClick))
            }
        }
    }

    private fun dispatchSectionTitleClick(item: TopicAdapterClick) {
        // A click of any other type throws ClassCastException. The adapter position is stored as
        // OTHER, so it is scrolled to later without any mapping.
        val openTopic = item as TopicAdapterClick.OpenTopic
        scrollStateViewModel.updateScrollState(ScrollState.Type.OTHER, openTopic.position)
        dispatch(HomeFeedEvent.ContinueToTopicClicked(openTopic.topicKey, openTopic.name, openTopic.position))
    }

    private fun navigateToSubscription(trigger: SubscriptionTrigger) {
        navigateToFlow(NavigationFlow.SubscriptionFlow(trigger))
    }

    private fun createTeaserCallbacks(): TeaserAdapterHelper {
        // sectionTitle and teaserConfig are read once, when the callbacks are built. Compact mode
        // is queried on every call. getPremiumCheck returns a lambda that reads the current
        // orientation each time it runs.
        return object : TeaserAdapterHelper {

            private val sectionTitle: String = flavorConfig.publicationName
            private val teaserConfig: TextHighlightStyle = flavorConfig.highlightStyle

            override fun getTeaserConfig(): TextHighlightStyle = teaserConfig

            override fun getWideSpanCount(): Int = this@HomeFeedFragment.largeSpanSize

            override fun isCompactLayout(): Boolean = configRepository.isCompact()

            override fun getNarrowSpanCount(): Int = this@HomeFeedFragment.smallSpanSize

            override fun isImageEnabled(): Boolean = flavorConfig.isSubscriptionEnabled

            override fun isFullWidthAdvert(): Boolean = this@HomeFeedFragment.isTablet

            override fun getSpanCount(): Int = this@HomeFeedFragment.spanCount

            override fun getPremiumCheck(): () -> Boolean = {
                this@HomeFeedFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            }

            override fun getSectionTitle(): String = sectionTitle

            /**
             * Formats each time value through the injected DateFormatter whenever the lambda runs.
             */
            override fun getDateFormatter(): (Long) -> String = { time: Long ->
                this@HomeFeedFragment.timeFormatter.format(time)
            }
        }
    }

    private fun setupAppBarListener() {
        // Acts only when the offset changes. totalScrollRange is negated to match the offsets,
        // which run from 0 when expanded down to minus the range when collapsed. A range of 0, as
        // before layout, falls back to the range saved in appBarStateViewModel; if that is null or
        // 0, nothing is themed and appBarRange keeps its old value. Example: a range of 300 gives
        // maxRange -300, and an offset of -150 is themed at half collapse.
        binding.topBar.appbarHomeFeed.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, offset ->
                if (offset != appBarOffset) {
                    appBarOffset = offset
                    var maxRange: Int? = if (isViewAvailable()) {
                        binding.topBar.appbarHomeFeed.totalScrollRange * -1
                    } else {
                        null
                    }
                    if (maxRange != null && maxRange == 0) {
                        maxRange = appBarStateViewModel.appBarRange
                    }

                    if (maxRange != null && maxRange != 0) {
                        appBarRange = maxRange
                        applyToolbarTheme(offset, maxRange)
                    }
                }
            },
        )
    }

    private fun setupLayoutListeners() {
        // Measures the header, title and spinner once the layout is ready
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isViewAvailable()) {
                    // The header height and title width read here are the full-size baselines that
                    // applyToolbarTheme scales down from. The app bar is then sized to twice the
                    // toolbar height. While the view is unavailable, the listener stays registered
                    // and retries on the next layout.
                    headerHeight = binding.topBar.header.height
                    headerWidth = binding.topBar.title.width
                    spinnerHeight = binding.topBar.spinner.height
                    binding.topBar.appbarHomeFeed.layoutParams.height = binding.topBar.toolbar.height * 2
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        // Shows the app bar once its height differs from the toolbar plus status bar height
        binding.topBar.appbarHomeFeed.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isViewAvailable()) {
                    // Heights are compared in pixels. While they are equal, the listener stays
                    // attached and runs again on every global layout pass.
                    val calculatedHeight = binding.topBar.appbarHomeFeed.height
                    val finalHeight = binding.topBar.toolbar.height +
                        SystemBarHelper.getStatusBarHeight(requireContext())
                    if (calculatedHeight != finalHeight) {
                        binding.topBar.appbarHomeFeed.setVisible()
                        binding.topBar.appbarHomeFeed.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    override fun render(model: HomeFeedState) {
        // The branch order sets the priority. An error wins over loading, and loading wins over
        // data. A null or empty teaser list with neither only shows a snackbar and leaves the
        // current views as they are. Only the data branch calls showContent, which hides the error
        // container again.
        if (!isAdapterReady()) return

        if (activity.isFinishingOrDestroyed()) {
            Timber.d("Activity is null, finishing or being destroyed, so stop now.")
            return
        }

        when {
            model.error != null -> {
                Timber.e(model.error)

                // The error type depends on connectivity at render time, not on the kind of error
                // received.
                if (!networkChecker.isAvailable()) {
                    showError(1)
                } else {
                    showError(2)
                }
                binding.nsvHomeFeedErrorView.setVisible()
            }

            model.isLoading -> {
                // While loading, the swipe layout is hidden and the error container is shown with
                // type 0 instead.
                binding.errorView.updateErrorType(0)
                binding.srlHomeFeedFragment.visibility = View.GONE
                binding.nsvHomeFeedErrorView.setVisible()
            }

            !model.teaserItems.isNullOrEmpty() -> {
                showFeedData(
                    newData = model.teaserItems,
                    topicsNumber = model.homeFeedItems?.size ?: 0,
                )
                showContent()
            }

            else -> {
                showNoContentSnackbar()
            }
        }
    }

    /**
     * Each effect maps to one helper. NotifyArticleUpdated and OpenTag positions pass through
     * getAdapterPosition. StartSingleTopic passes its position on unchanged.
     */
    fun handleSideEffect(sideEffect: HomeFeedEffect) = when (sideEffect) {
        is HomeFeedEffect.OpenSubscription -> navigateToSubscription(sideEffect.trigger)
        is HomeFeedEffect.OpenArticleDetail -> navigateToArticleList(sideEffect.position, sideEffect.articlesIds)
        is HomeFeedEffect.OpenComments -> navigateToArticle(sideEffect.teaserArticleClick)
        is HomeFeedEffect.NotifyArticleUpdated -> notifyItemAt(sideEffect.originalPosition)
        is HomeFeedEffect.ShowSavedArticleSnackbar -> showSavedSnackbar(sideEffect.showSavedArticle)
        is HomeFeedEffect.ShowLoginDialog -> navigateToSsoEdit(sideEffect.eventOrigin)
        is HomeFeedEffect.OpenTag -> navigateToTopicTag(sideEffect.topicKey, sideEffect.tagName, sideEffect.position)
        is HomeFeedEffect.StartSingleTopic -> navigateToTopic(sideEffect.topicKey, sideEffect.topicName, sideEffect.position)
        is HomeFeedEffect.ShowUnVerifyDialog -> navigateToAccountCreated(sideEffect.email)
    }

    private fun showFeedData(newData: List<HomeFeedItem>, topicsNumber: Int) {
        // Returns early when no TeaserListAdapter is attached. The steps then run in order: submit
        // the list, register result listeners, restore scroll (posted), stop the refresh
        // indicator, build the spinner once, add the label scroll listener, and reapply any saved
        // app bar state.
        val adapter = binding.recyclerView.adapter as? TeaserListAdapter ?: return

        // indexOfFirst gives -1 when the list has no topic label.
        val firstTopicIndex = newData.indexOfFirst { it is HomeFeedItem.HomeFeedTopicLabel }

        // Only the adapter's list drops the matching label. The spinner and the label map below
        // are still built from the full newData.
        adapter.submitList(newData.filterOutLabels(firstTopicIndex))

        registerScrollPositionListeners()
        restoreScrollPosition()
        binding.srlHomeFeedFragment.isRefreshing = false
        setupTopicSpinner(
            SpinnerItemInfo(topicsNumber, newData.buildFilterItems()).removeWipeoutItems(),
        )
        addLabelScrollListener(
            newData.buildLabelsMap(),
            topicsNumber,
            firstTopicIndex,
        )
        applyPendingAppBarState()
    }

    private fun registerScrollPositionListeners() {
        // Both listeners are registered on the activity's FragmentManager with the view lifecycle.
        // Results are stored until the view is started and then delivered. The teaser result is
        // stored as an ARTICLE index. takeIf turns 0 and the -1 default into null, so those values
        // are ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "teaserScrollPositionRequest",
            viewLifecycleOwner,
        ) { _, bundle ->
            if (bundle.containsKey("teaserScrollPosition")) {
                val position = bundle.getInt("teaserScrollPosition", -1)
                    .takeIf { it > 0 }
                position?.let {
                    scrollStateViewModel.updateScrollState(ScrollState.Type.ARTICLE, it)
                }
            }
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "myNotificationsScrollPositionRequest",
            viewLifecycleOwner,
        ) { _, bundle ->
            if (bundle.containsKey("myNotificationsScrollPosition")) {
                // The notifications result is stored as OTHER, so it is used as an adapter
                // position without mapping. Values of 0 or less are ignored.
                val position = bundle.getInt("myNotificationsScrollPosition", -1)
                if (position > 0) {
                    scrollStateViewModel.updateScrollState(ScrollState.Type.OTHER, position)
                }
            }
        }
    }

    private fun restoreScrollPosition() {
        // Translates the pending state into an adapter position. ARTICLE values are article
        // indexes looked up with indexOfArticle. TOPIC values are label positions looked up with
        // indexOfTopicLabel. OTHER is already an adapter position. The state is cleared only after
        // a scroll actually happens, so a lookup giving 0 or less leaves it pending for the next
        // call, and position 0 is never restored.
        if (binding.recyclerView.adapter != null && binding.recyclerView.layoutManager != null) {
            val scrollState = scrollStateViewModel.getScrollState()
            if (scrollState != null && scrollState.position > 0) {
                val adapter = binding.recyclerView.adapter as TeaserListAdapter
                val scrollPosition = when (scrollState.type) {
                    ScrollState.Type.ARTICLE -> adapter.currentTeasers.indexOfArticle(scrollState.position)
                    ScrollState.Type.TOPIC -> adapter.currentTeasers.indexOfTopicLabel(scrollState.position)
                    ScrollState.Type.OTHER -> scrollState.position
                }
                binding.recyclerView.post {
                    // view is checked again because it can be destroyed between posting and
                    // running this block.
                    if (view != null && scrollPosition > 0) {
                        Timber.tag("HomeScroll").d(
                            "scroll list to position $scrollPosition, type: ${scrollState.type} position: ${scrollState.position}",
                        )
                        binding.recyclerView.scrollToPosition(scrollPosition)
                        scrollStateViewModel.clearScrollState()
                    }
                }
            }
        }
    }

    private fun applyPendingAppBarState() {
        // Both values must be present and the range must be non-zero. Only the offset is cleared
        // afterwards, so later refreshes skip this until onStop stores an offset again. The range
        // stays available for the offset listener's zero-range fallback.
        val offset = appBarStateViewModel.appBarOffset ?: return
        val range = appBarStateViewModel.appBarRange ?: return

        if (range != 0) {
            applyToolbarTheme(offset, range)
            binding.topBar.appbarHomeFeed.setExpanded(appBarStateViewModel.appBarOffset != range)
            appBarOffset = offset
            appBarRange = range

            // Clear the offset so it's not applied again on the next refresh.
            appBarStateViewModel.appBarOffset = null
        }
    }

    private fun showSavedSnackbar(isArticleSaved: Boolean) {
        if (activity.isUnavailable()) return
        // The message depends on the flag carried by ShowSavedArticleSnackbar.
        val messageResId = if (isArticleSaved) {
            R.string.teaser_list_saved_articles
        } else {
            R.string.teaser_list_removed_from_saved_articles
        }
        SnackbarHelper.show(binding.root, getString(messageResId))
    }

    private fun showNoContentSnackbar() {
        if (activity.isUnavailable()) return
        // Skipped when the error view already reports an error, so this snackbar does not appear
        // over an error that is already shown. The text depends only on current connectivity.
        if (binding.errorView.hasError()) return

        val messageResId = when {
            !networkChecker.isAvailable() -> R.string.offline_text
            else -> R.string.snackbar_topic_loading_error
        }
        SnackbarHelper.showTinted(binding.root, getString(messageResId))
    }

    private fun showError(errorType: Int) {
        // Only hides the swipe layout and sets the type. render makes the error container visible
        // afterwards.
        binding.srlHomeFeedFragment.visibility = View.GONE
        binding.errorView.updateErrorType(errorType)
    }

    private fun showContent() {
        binding.errorView.updateErrorType(-1)
        binding.nsvHomeFeedErrorView.setGone()
        binding.srlHomeFeedFragment.setVisible()
    }

    private fun addLabelScrollListener(
        labelsList: Map<Int, Pair<String, String>>,
        topicsNumber: Int,
        firstTopicIndex: Int,
    ) {
        // Existing scroll listeners are cleared only when there are at most topicsNumber labels.
        // Otherwise earlier TopicScrollListener instances stay, and one more is added. Each
        // listener gets the position-keyed label map, this fragment and the index of the first
        // topic label.
        if (labelsList.size <= topicsNumber) binding.recyclerView.clearOnScrollListeners()

        binding.recyclerView.addOnScrollListener(
            TopicScrollListener(
                labelsList,
                this@HomeFeedFragment,
                firstTopicIndex,
            ),
        )
    }

    private fun setupTopicSpinner(data: SpinnerItemInfo) {
        val list = data.teasers
        // Built once per view. It is skipped when an adapter is already set, and also when the
        // item count after removeWipeoutItems differs from topicsNumber.
        if (binding.topBar.spinner.adapter == null && list.size == data.topicsNumber) {
            val spinnerAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.view_home_feed_spinner_item,
                list.map { it.topicName },
            )
            spinnerAdapter.setDropDownViewResource(R.layout.view_home_feed_spinner_drop_down_text)
            // Parallel to the names list, so dropdown entry i maps to label position
            // spinnerPositions[i].
            val spinnerPositions = list.map { it.position }

            binding.topBar.spinner.adapter = spinnerAdapter
            // The selection is set with animation off before the listener is attached.
            binding.topBar.spinner.setSelection(Int.MIN_VALUE, false)
            binding.topBar.spinner.onItemSelectedListener =
                SpinnerItemSelectedListener(spinnerPositions, this@HomeFeedFragment)
        }
    }

    private fun setupGridLayout(activity: Activity?) {
        val recyclerView = binding.recyclerView

        // Span sizes come from the adapter per item. Before the adapter is attached, or for a
        // position it rejects, a cell takes 1 of spanCount spans.
        val layoutManager: GridLayoutManager = SnappedGridLayoutManager(activity, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (!isAdapterReady()) {
                        return 1
                    }
                    val adapter = recyclerView.adapter as TeaserListAdapter
                    return if (adapter.isValidPosition(position)) {
                        adapter.getSpanSize(adapter.getTeaserItem(position))
                    } else {
                        1
                    }
                }
            }
        }
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Returns the greatest label position below [input], or 0 if there is none.
     */
    internal fun getPreviousLabelPosition(input: Int, list: List<Int>): Int {
        // Example: for [2, 10, 25] and input 12, the list sorts to [25, 10, 2] and 10 is returned.
        // An input of 2 gives 0, because the comparison is strict, and so does an empty list.
        return list.sortedDescending().firstOrNull { it < input } ?: 0
    }

    private fun SpinnerItemInfo.removeWipeoutItems(): SpinnerItemInfo {
        // Matching is case-insensitive through lowercase. Example: topicsNumber 5 with one item
        // named Wipeout yields topicsNumber 4 and four items, so the size check in
        // setupTopicSpinner still matches.
        val itemsToKeep = teasers.filter {
            it.topicName.lowercase() != "wipeout"
        }

        val wipeoutItemsCount = teasers.count {
            it.topicName.lowercase() == "wipeout"
        }

        return copy(topicsNumber = topicsNumber - wipeoutItemsCount, teasers = itemsToKeep)
    }

    /**
     * Checks run in this order so binding is read only when a view exists. This guards render, the
     * badge and span lookups that can run around teardown.
     */
    private fun isAdapterReady() = !activity.isUnavailable() && view != null && binding.recyclerView.adapter != null

    private fun updateNotificationCount(count: Int) {
        if (!isAdapterReady()) return
        // Logged-out users get no badge. For example, 0 hides it, 1 to 9 show the number, and 10
        // or more show the string from max_unread_notification_count. The text is set even when
        // the badge is hidden.
        val badgeSize = if (analyticsRepository.isLoggedIn) count else 0
        val badgeText = when {
            badgeSize == 0 -> {
                binding.topBar.notifications.badge.visibility = View.GONE

                "0"
            }

            badgeSize in 1..9 -> {
                binding.topBar.notifications.badge.visibility = View.VISIBLE

                count.toString()
            }

            else -> {
                binding.topBar.notifications.badge.visibility = View.VISIBLE

                requireActivity().getString(R.string.max_unread_notification_count)
            }
        }
        binding.topBar.notifications.badge.text = badgeText
    }

    private fun navigateToTopicTag(
        topicKey: String,
        tagName: String,
        position: Int,
    ) {
        // The stored original position is converted to an adapter position before the topic opens.
        // Nothing happens if the activity is unavailable or no adapter is attached.
        if (activity.isUnavailable()) return
        withTeaserAdapter { adapter ->
            val absolutePosition = adapter.getAdapterPosition(position)
            navigateToFlow(NavigationFlow.SingleTopicFlow(topicKey, tagName, absolutePosition))
        }
    }

    private fun navigateToTopic(
        topicKey: String,
        topicName: String,
        position: Int,
    ) {
        navigateToFlow(NavigationFlow.SingleTopicFlow(topicKey, topicName, position))
    }

    private fun navigateToArticle(teaserArticleClick: ArticleAction) {
        // The comments flow is keyed only by the article id.
        navigateToFlow(NavigationFlow.CommentsFlow(teaserArticleClick.articleUi.articleId))
    }

    private fun navigateToAccountCreated(email: String) {
        navigateToFlow(
            NavigationFlow.AuthFlow(
                SsoEventOrigin.Edit(Trigger.Edit),
                AuthEntry.AccountCreated(email),
            ),
        )
    }

    /**
     * Shared by all article click handlers. It rejects negative positions and clicks that arrive
     * after the activity is finishing.
     */
    private fun TopicAdapterClick.isArticleClickable() = position >= 0 && !activity.isUnavailable()

    private fun navigateToArticleList(
        position: Int,
        articlesIds: List<String>,
    ) {
        // Calls the host activity directly rather than navigateToFlow. The referrer is the value
        // of the TEASER origin.
        if (activity.isUnavailable()) return
        (requireActivity() as ToFlowNavigatable).onFlow(
            NavigationFlow.ArticlesPagerFlow(
                articlesIds = articlesIds,
                teaserPosition = position,
                referrer = ArticleOrigin.TEASER.value,
            ),
        )
    }

    private fun getArticleAt(adapter: TeaserListAdapter, position: Int): ArticleUi {
        val teaser = adapter.getTeaserItem(position)
        // Throws IllegalArgumentException when the item at position is not an article, for example
        // a topic label.
        require(teaser is HomeFeedItem.Article) { "Position $position is not an article" }
        return teaser.articleUi
    }

    /**
     * Converts an original list position into an adapter position. The null payload makes the item
     * rebind fully.
     */
    private fun notifyItemAt(originalPosition: Int) = withTeaserAdapter { adapter ->
        adapter.notifyItemChanged(adapter.getAdapterPosition(originalPosition), null)
    }

    private fun withTeaserAdapter(block: (TeaserListAdapter) -> Unit) {
        // The block is skipped when the RecyclerView holds no adapter or one of another type.
        val adapter = binding.recyclerView.adapter as? TeaserListAdapter
        if (adapter != null) {
            block(adapter)
        }
    }

    private fun createArticleClick(adapter: TeaserListAdapter, click: TeaserAdapterClick): ArticleAction {
        // The resulting ArticleAction carries the click, the article index from getArticlePosition
        // and the article model.
        val articleUi = getArticleAt(adapter, click.position)
        val index = adapter.getArticlePosition(click.position)
        return ArticleAction.create(click, index, articleUi)
    }

    /**
     * toolbarOffset is the negated range, so the result runs from 100 when expanded to 0 when
     * collapsed. Example: range -200 with offset -50 gives 100 - (-0.5 × -50) = 75.
     */
    private fun computeScrollPercent(verticalOffset: Int, toolbarOffset: Int): Int =
        (100.0 - 100.0 / toolbarOffset * verticalOffset).roundToInt()

    /**
     * Maps inputs 0..100 to 70..100. Example: 75 gives 22.5 + 70 = 92.5, which roundToInt rounds
     * to 93.
     */
    private fun computeHeaderPercent(verticalOffset: Int): Int =
        (verticalOffset / 100.0 * 30.0 + 70.0).roundToInt()

    /**
     * Resizes the header and title and blends the top bar colours according to how far the app bar is collapsed.
     */
    private fun applyToolbarTheme(verticalOffset: Int, appBarRange: Int) {
        // Example with range -200 and offset -50: scroll percent is 75, the header is set to 93
        // percent of headerHeight, the title to 0.75 of headerWidth, and each colour is blended 75
        // percent of the way from its first colour to its second.
        val scrollPercent = computeScrollPercent(verticalOffset, appBarRange)
        val headerPercent = computeHeaderPercent(scrollPercent) / 100F
        binding.topBar.header.layoutParams.height = (headerHeight * headerPercent).roundToInt()
        binding.topBar.header.requestLayout()

        val spinnerPercent = scrollPercent / 100F
        binding.topBar.title.layoutParams.width = (headerWidth * spinnerPercent).roundToInt()
        binding.topBar.title.requestLayout()

        // A ratio of 1 (expanded) gives the second colour and 0 (collapsed) gives the first. The
        // spinner container, bell, title and menu image therefore use tertiary colours when
        // collapsed and brand colours when expanded.
        binding.topBar.spinnerContainer.backgroundTintList = ColorStateList.valueOf(
            blendColors(
                ContextCompat.getColor(requireContext(), R.color.TertiaryLayer_Fill),
                ContextCompat.getColor(requireContext(), R.color.BrandLayer_Fill),
                spinnerPercent,
            ),
        )
        binding.topBar.notifications.button.backgroundTintList = ColorStateList.valueOf(
            blendColors(
                ContextCompat.getColor(requireContext(), R.color.TertiaryLayer_Fill),
                ContextCompat.getColor(requireContext(), R.color.BrandLayer_Fill),
                spinnerPercent,
            ),
        )
        binding.topBar.notifications.button.setColorFilter(
            blendColors(
                ContextCompat.getColor(requireContext(), R.color.TertiaryLayer_Foreground),
                ContextCompat.getColor(requireContext(), R.color.BrandLayer_Foreground),
                spinnerPercent,
            ),
        )

        binding.topBar.title.setTextColor(
            ColorStateList.valueOf(
                blendColors(
                    ContextCompat.getColor(requireContext(), R.color.TertiaryLayer_Foreground),
                    ContextCompat.getColor(requireContext(), R.color.BrandLayer_Foreground),
                    spinnerPercent,
                ),
            ),
        )
        binding.topBar.menuImage.setColorFilter(
            blendColors(
                ContextCompat.getColor(requireContext(), R.color.TertiaryLayer_Foreground),
                ContextCompat.getColor(requireContext(), R.color.BrandLayer_Foreground),
                spinnerPercent,
            ),
        )
        // The app bar and header use the other pairing: brand colours when collapsed and canvas
        // colours when expanded.
        binding.topBar.appbarHomeFeed.backgroundTintList = ColorStateList.valueOf(
            blendColors(
                ContextCompat.getColor(requireContext(), R.color.BrandLayer_Fill),
                ContextCompat.getColor(requireContext(), R.color.CanvasLayer_Fill),
                spinnerPercent,
            ),
        )
        binding.topBar.header.setColorFilter(
            blendColors(
                ContextCompat.getColor(requireContext(), R.color.BrandLayer_Foreground),
                ContextCompat.getColor(requireContext(), R.color.CanvasLayer_Foreground),
                spinnerPercent,
            ),
        )
    }

    private fun navigateToSsoEdit(eventOrigin: SsoEventOrigin) {
        navigateToFlow(NavigationFlow.AuthFlow(eventOrigin))
    }

    private fun openPrivacyPolicy() {
        navigateToDestination(Destination.WebContent2(WebContentType.PRIVACY_POLICY))
    }

    /**
     * Keyed by each label's position, so a later label with the same position replaces an earlier
     * one. Each value holds the name, then the topic key.
     */
    private fun List<HomeFeedItem>.buildLabelsMap(): Map<Int, Pair<String, String>> = mutableMapOf<Int, Pair<String, String>>().apply {
        this@buildLabelsMap.filterIsInstance<HomeFeedItem.HomeFeedTopicLabel>().forEach { item ->
            put(item.position, Pair(item.name, item.topicKey))
        }
    }

    /**
     * Keeps list order, which becomes the order of the spinner entries.
     */
    private fun List<HomeFeedItem>.buildFilterItems(): List<SpinnerItemInfo.SpinnerItem> = filterIsInstance<HomeFeedItem.HomeFeedTopicLabel>()
        .map { item -> SpinnerItemInfo.SpinnerItem(item.position, item.name) }

    /**
     * Removes only labels whose position equals firstLabelIndex; every other item and label passes
     * through. With -1 from indexOfFirst, only a label at position -1 would match.
     */
    private fun List<HomeFeedItem>.filterOutLabels(firstLabelIndex: Int): List<HomeFeedItem> = this.filter {
        !(it is HomeFeedItem.HomeFeedTopicLabel && it.position == firstLabelIndex)
    }
}
