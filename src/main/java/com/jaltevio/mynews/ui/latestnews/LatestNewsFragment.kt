/*
 * Shows the latest-news screen by rendering states pushed by LatestNewsViewModel and sending the
 * user's gestures back to it as LatestNewsAction values. The view model is bound in onViewCreated
 * with this fragment as both renderer and event source. render switches the visible panel: the
 * teaser list, the default, migrated or no-content panel, or the error view. Clicks from the
 * teaser list adapter's flows are turned into actions, and handleSideEffect maps effects to
 * navigation, snackbars and list refreshes. A scroll position is kept in a field, the saved
 * instance state, a fragment result and the activity-scoped HomeFeedViewModel, and is applied
 * after each content render.
 */
package com.jaltevio.mynews.ui.latestnews

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics3.ArticleOrigin as ArticleSource
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.mynews.R
import app.ui.binding.LatestNewsFragmentBinding as FragmentLatestNewsBinding
import com.jaltevio.mynews.ui.latestnews.LatestNewsContract.LatestNewsEffect
import com.jaltevio.mynews.ui.latestnews.LatestNewsContract.LatestNewsState
import com.jaltevio.mynews.ui.root.MyNewsScreen as MyNewsIdlingResource
import com.jaltevio.sharedui.view.GeneralErrorView
import app.feed.view.ArticleAction
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem
import com.jaltevio.teaser.model.InFeedPlacementClick
import app.feed.view.ViewAction as TeaserAdapterClick
import app.feed.view.OpenAction as TeaserAdapterEvent
import com.jaltevio.topic.ui.TeaserListView
import app.repository.AppConfig
import app.repository.TopicSettings as InFeedPlacementRepository
import config.FlavorConfig
import com.jaltevio.topic.ui.homefeed.HomeFeedViewModel
import imagecrop.CropCalculator as ImageRatioResolver
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listanimation.FadeInAnimationAdapter
import listanimation.SlideInAnimationAdapter
import logging.Logger
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.Disposable
import app.resources2.Drawables
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.navigation2.NavigationFlow
import app.domain.Availability as NetworkChecker
import app.feed.NotificationScreen
import notifications.NotificationsRepository
import app.ui.util.SnackbarHelper
import app.teaser.TeaserAdapter
import app.teaser.TeaserAdapterContract
import app.teaser.TeaserAdapterHelper
import com.jaltevio.teaser.adapter.TeaserListAdapter
import app.teaser.TeaserSpacingDecoration
import dateformat.DateFormatter
import app.ui.views.viewBinding as bind
import app.ui.views.FlavorDrawables.getFlavorDrawable
import app.ui.views.isFinishingOrDestroyed
import extensions.isValidPosition
import app.ui.views.setGone
import app.ui.views.setVisible

/**
 * Renders LatestNewsState through render and exposes user actions through events, which subscribes
 * observers to the userIntents subject that dispatch feeds.
 */
class LatestNewsFragment :
    HiltLatestNewsFragment(R.layout.fragment_latest_news), ViewRenderer<LatestNewsState>, ViewEvents<LatestNewsAction> {
    /**
     * Assigned in setupListAdapter, so the span lookup and any code that reads the list must not
     * run before setupRecyclerView.
     */
    private lateinit var teaserAdapterDelegate: TeaserAdapterContract
    private lateinit var teaserListAdapter: TeaserListAdapter

    @Inject
    lateinit var timeFormatter: DateFormatter

    @Inject
    lateinit var flavorConfig: FlavorConfig

    @Inject lateinit var inFeedPlacementRepository: InFeedPlacementRepository
    @Inject lateinit var notificationsRepository: NotificationsRepository
    @Inject lateinit var imageRatioResolver: ImageRatioResolver
    @Inject lateinit var configRepository: AppConfig

    @Inject lateinit var myNewsIdlingResource: MyNewsIdlingResource
    @Inject lateinit var networkChecker: NetworkChecker

    /**
     * Adapter position to scroll to on the next content render. Null means fall back to the shared
     * view model's stored position, and 0 means nothing to restore, because only positions above 0
     * are scrolled to.
     */
    private var scrollPosition: Int? = null

    private val binding: FragmentLatestNewsBinding by bind(FragmentLatestNewsBinding::bind)

    /**
     * Activity-scoped, so the teaserScrollPosition written in onStop outlives this fragment's view
     * and is read again when a new view renders content.
     */
    private val sharedViewModel: HomeFeedViewModel by activityViewModels()

    private val latestNewsViewModel: LatestNewsViewModel by viewModels()

    /**
     * Every dispatched action goes through this subject to whichever observers events has
     * subscribed.
     */
    private val userIntents = PublishSubject<LatestNewsAction>()
    /**
     * Lazy resource reads need an attached fragment. The span count sizes the grid, and the large
     * and small span sizes are read by the span lookup and the adapter helper.
     */
    private val teaserSpanCount by lazy { resources.getInteger(R.integer.teaser_list_span_count) }

    private val teaserLargeTeaser27x12 by lazy { resources.getInteger(R.integer.teaser_list_span_size_large_teaser) }
    private val teaserSmallTeaser by lazy { resources.getInteger(R.integer.teaser_list_span_size_small_teaser) }
    private val isTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    /**
     * Binds the view model first, then wires the buttons and the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        latestNewsViewModel.bind(this, viewLifecycleOwner.essentyLifecycle())
        setupListeners()
        setupRecyclerView(activity)
        // Checks containsKey before getInt because getInt would return 0 for a missing key, and 0
        // would be read as "nothing to restore" instead of null.
        if (savedInstanceState != null && savedInstanceState.containsKey("scrollPosition")) {

            scrollPosition = savedInstanceState.getInt("scrollPosition")
        }
    }

    /**
     * Runs after each content submit. Each call registers the result listener again on the
     * activity's fragment manager under the same request key, which replaces the earlier listener
     * for that key.
     */
    private fun restoreScrollPosition() {
        requireActivity().supportFragmentManager.setFragmentResultListener("teaserScrollPositionRequest", viewLifecycleOwner) { _, result ->
            val position = scrollPosition ?: 0
            // A teaser index from the result is converted to an adapter position. A topic position
            // is stored as it is, and because it is applied second, it wins when both keys are
            // present.
            if (result.containsKey("teaserScrollPosition")) {
                val topicPosition = result.getInt("teaserScrollPosition", position)
                scrollPosition = teaserListAdapter.getAdapterPosition(topicPosition)
            }
            if (result.containsKey("topicScrollPosition")) {
                scrollPosition = result.getInt("topicScrollPosition", position)
            }
        }
        // Local snapshot so the value can be smart-cast to Int and does not change when the posted
        // block resets the field.
        val scrollPosition = scrollPosition
        // Null branch: no pending position, so the position saved in onStop on the shared view
        // model is used instead.
        if (scrollPosition == null) {
            val storedPosition = sharedViewModel.teaserScrollPosition
            if (storedPosition != null) {
                Logger.e("#restoring home feed scroll position: $storedPosition")

                // Posting delays the scroll until after the list just submitted is laid out. The
                // view check skips the scroll if the view was destroyed before the block ran.
                binding.recyclerView.post {
                    if (view != null) {
                        val position = storedPosition

                        if (position > 0) {
                            binding.recyclerView.scrollToPosition(position)
                            // After one restore the field becomes 0 and the shared value is
                            // cleared. For example, with a stored position of 7 the list scrolls
                            // to 7, and the next render finds 0, takes the else branch and does
                            // not scroll.
                            resetScrollPosition()
                        }
                    }
                }
            }
        } else {
            // Returns early when no layout manager is set, as after onDestroyView clears it.
            if (binding.recyclerView.layoutManager == null) {
                return
            }

            val position = scrollPosition

            binding.recyclerView.post {
                if (view != null) {
                    if (position > 0) {
                        binding.recyclerView.scrollToPosition(position)
                        resetScrollPosition()
                    }
                }
            }
        }
    }

    /**
     * Maps each view-model effect to navigation, a snackbar or a list refresh.
     */
    fun handleSideEffect(sideEffect: LatestNewsEffect) {
        when (sideEffect) {
            LatestNewsEffect.OpenEdit -> navigateToFlow(NavigationFlow.EditFlow)
            is LatestNewsEffect.OpenSubscription -> openSubscription(sideEffect.trigger)
            is LatestNewsEffect.ShowLoginDialog -> openSsoLogin(sideEffect.eventOrigin)
            is LatestNewsEffect.ShowSavedArticleSnackbar -> showSavedToast(sideEffect.showSavedArticle, binding.root, ::getString)
            is LatestNewsEffect.OpenComments -> openArticle(sideEffect.teaserArticleClick.articleUi)
            is LatestNewsEffect.OpenTag -> openTeaser(sideEffect.topicKey, sideEffect.tagName, sideEffect.position)
            is LatestNewsEffect.CommentCountUpdated -> notifyCommentsChanged(sideEffect.adapterPosition, sideEffect.commentCount, binding)
            is LatestNewsEffect.StartArticleDetail -> openArticles(sideEffect.articlesIds, sideEffect.teaserArticlePosition)
            is LatestNewsEffect.ShowUnVerifyDialog -> openAccountCreated(sideEffect.email)
            is LatestNewsEffect.NotifyArticleUpdated -> {
                // The effect carries a list index, which notifyTeaserChanged converts to an
                // adapter position.
                notifyTeaserChanged(teaserListAdapter, sideEffect.originalPosition)
            }
        }
    }

    /**
     * Destroy is dispatched while the view model is still bound, before unbind. The layout
     * manager, adapter and scroll listeners are then detached from the RecyclerView.
     */
    override fun onDestroyView() {
        dispatch(LatestNewsAction.Destroy)
        binding.recyclerView.layoutManager = null
        binding.recyclerView.adapter = null
        binding.recyclerView.clearOnScrollListeners()
        latestNewsViewModel.unbind()
        super.onDestroyView()
    }

    private fun openSubscription(trigger: SubscriptionTrigger) = navigateToFlow(NavigationFlow.SubscriptionFlow(trigger))

    /**
     * Does nothing while the activity is finishing or destroyed. The converted adapter position is
     * sent to the topic flow and also kept as the position to scroll back to.
     */
    private fun openTeaser(topicKey: String, tagName: String, position: Int) {
        if (activity.isFinishingOrDestroyed()) {
            return
        }
        val adapterPosition = teaserListAdapter.getAdapterPosition(position)
        navigateToFlow(NavigationFlow.SingleTopicFlow(topicKey, tagName, adapterPosition))
        scrollPosition = adapterPosition
    }

    /**
     * Each refresh and edit control sends its own number in its action so the view model can tell
     * the triggers apart.
     */
    private fun setupListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            dispatch(LatestNewsAction.Refresh(3))
        }
        binding.defaultState.getStartedButton.setOnClickListener {
            dispatch(LatestNewsAction.OpenEdit(1))
        }
        binding.migratedState.editChoiceButton.setOnClickListener {
            dispatch(LatestNewsAction.OpenEdit(2))
        }

        binding.migratedState.showFeedButton.setOnClickListener {
            dispatch(LatestNewsAction.ShowContent)
        }

        binding.noContentState.refreshButton.setOnClickListener {
            dispatch(LatestNewsAction.Refresh(5))
        }

        binding.errorView.setOnRefreshListener(object : GeneralErrorView.OnRefreshListener {
            override fun onRefresh() {
                dispatch(LatestNewsAction.Refresh(4))
            }
        })
    }

    private fun openArticle(articleUi: ArticleUi) =
        navigateToFlow(NavigationFlow.CommentsFlow(articleUi.articleId))

    /**
     * The Init state is answered by dispatching the Init action. Loading shows the error view
     * through showEmptyState instead of the list.
     */
    override fun render(model: LatestNewsState) {
        when (model) {
            LatestNewsState.Init -> dispatch(LatestNewsAction.Init)
            is LatestNewsState.Content -> showTeasers(model.teasers)
            LatestNewsState.Default -> showDefaultState()
            LatestNewsState.MigratedUser -> showMigratedState()
            LatestNewsState.NoContent -> showNoContentState()
            LatestNewsState.Loading -> showEmptyState()
            is LatestNewsState.Error -> showErrorState()
        }
    }

    /**
     * The cast requires the host activity to implement TeaserListView; a null activity also fails
     * the cast. When the host provides a pool, children are sent back to that shared pool when the
     * layout manager detaches.
     */
    private fun setupRecyclerView(activity: Activity?) {
        setupListAdapter()
        val layoutManager = createLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        (activity as TeaserListView).viewHolder?.let {
            binding.recyclerView.setRecycledViewPool(it)
            layoutManager.setRecycleChildrenOnDetach(true)
        }
    }

    /**
     * Every flow is collected in the view lifecycle's scope, so collection stops when the view is
     * destroyed. Teaser, whatsApp, tag and register clicks are filtered by isValidClick and mapped
     * through clickOf into their actions.
     */
    private fun setupListAdapter() {
        teaserAdapterDelegate =
            TeaserAdapter(createTeaserAdapterDelegate(), imageRatioResolver, AppCompatResources.getDrawable(requireContext(), Drawables.placeholder_surface_fill)!!)
        teaserListAdapter = TeaserListAdapter(teaserAdapterDelegate as TeaserAdapter, viewLifecycleOwner,
            flavorConfig.isSubscriptionEnabled, inFeedPlacementRepository, notificationsRepository)
        teaserListAdapter.teaserFlow.onEach {
            val click = it as TeaserAdapterClick
            if (click.isValidClick()) dispatch(LatestNewsAction.TeaserClicked(clickOf(click)))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        teaserListAdapter.whatsAppFlow.onEach {
            val click = it as TeaserAdapterClick
            if (click.isValidClick()) dispatch(LatestNewsAction.SavedArticleClicked(clickOf(click)))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        teaserListAdapter.tagFlow.onEach {
            val click = it as TeaserAdapterClick
            if (click.isValidClick()) dispatch(LatestNewsAction.TagClicked(clickOf(click)))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        teaserListAdapter.registerFlow.onEach {
            val click = it as TeaserAdapterClick
            if (click.isValidClick()) dispatch(LatestNewsAction.CommentsClicked(clickOf(click)))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        teaserListAdapter.adFreeClickFlow.onEach {
            dispatch(LatestNewsAction.RemoveAdsClicked)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // In-feed placement clicks are handled here and not sent to the view model. Register asks
        // for notification permission only when the placement is visible, and OpenSettings opens
        // the notification settings.
        teaserListAdapter.latestNewsFlow.onEach {
            if (it is InFeedPlacementClick.Register) {
                if (it.isVisible) {
                    notificationsRepository.requestPermission(requireActivity(), NotificationScreen.IN_FEED_PLACEMENT)
                }
            } else if (it is InFeedPlacementClick.OpenSettings) {
                notificationsRepository.openSettings(requireActivity())
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The animation wrapper becomes the RecyclerView's adapter, while teaserListAdapter is
        // still used directly for positions and list submission.
        val adapterWrapper = withAnimation(teaserListAdapter)

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.adapter = adapterWrapper

        binding.recyclerView.addItemDecoration(
            TeaserSpacingDecoration(
                binding.root.resources.getDimensionPixelSize(
                    R.dimen.teaser_list_space_between_items
                )
            )
        )
    }

    /**
     * Slide-in wraps fade-in, which wraps the list adapter. The unchecked cast is there because
     * the fade adapter takes a ViewHolder-typed adapter. The slide distance is half of the large
     * teaser image height.
     */
    @Suppress("UNCHECKED_CAST")
    private fun withAnimation(adapter: RecyclerView.Adapter<*>): RecyclerView.Adapter<*> {
        val fadeInAdapter = FadeInAnimationAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        val slideInAdapter = SlideInAnimationAdapter(fadeInAdapter)
        slideInAdapter.setTranslationOffset(resources.getDimensionPixelSize(R.dimen.teaser_large_image_with_curve_height) / 2)
        slideInAdapter.setAnimatedItemOffset(3)
        slideInAdapter.setDuration(resources.getInteger(android.R.integer.config_longAnimTime))
        slideInAdapter.setInterpolator(DecelerateInterpolator(1.2f))
        return slideInAdapter
    }

    /**
     * A null payload asks for a full rebind of the item at the converted adapter position.
     */
    private fun notifyTeaserChanged(teaserListAdapter: TeaserListAdapter, originalPosition: Int) {
        teaserListAdapter.notifyItemChanged(teaserListAdapter.getAdapterPosition(originalPosition), null)
    }

    /**
     * Unlike notifyTeaserChanged, this uses the position as an adapter position without
     * conversion. It notifies the outer wrapper adapter and passes the new count as a Bundle
     * payload under "payload_comments_count".
     */
    private fun notifyCommentsChanged(adapterPosition: Int, commentCount: Int, binding: FragmentLatestNewsBinding) {
        val bundle = Bundle().apply { putInt("payload_comments_count", commentCount) }
        binding.recyclerView.adapter?.notifyItemChanged(adapterPosition, bundle)
    }

    /**
     * The publication name and highlight style are read once when the helper is created, while
     * compact layout and the date format are read on each call. getPremiumCheck returns a lambda
     * that checks the orientation at the time it is called, not when it was created.
     */
    private fun createTeaserAdapterDelegate(): TeaserAdapterHelper = object : TeaserAdapterHelper {
        private val flavorName = flavorConfig.publicationName
        private val teaserStyle = flavorConfig.highlightStyle

        override fun getSpanCount() = teaserSpanCount

        override fun isCompactLayout() = configRepository.isCompact()

        override fun getWideSpanCount() = teaserLargeTeaser27x12

        override fun getTeaserConfig() = teaserStyle

        override fun getNarrowSpanCount() = teaserSmallTeaser

        override fun getDateFormatter(): (Long) -> String = { timeFormatter.format(it) }

        override fun getSectionTitle() = flavorName

        override fun isImageEnabled() = flavorConfig.isSubscriptionEnabled

        override fun getPremiumCheck(): () -> Boolean = { resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }

        override fun isFullWidthAdvert() = isTablet
    }

    /**
     * Span sizes per item: NO_POSITION gets 1, an article at position 0 gets the large size, other
     * articles get the small size, and any other item spans the whole row. For example, with a
     * span count of 2, a large size of 2 and a small size of 1, the first article fills a row and
     * later articles sit two to a row.
     */
    private fun createLayoutManager(activity: Activity?) =
        GridLayoutManager(activity, teaserSpanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == RecyclerView.NO_POSITION) {
                        1
                    } else if (teaserListAdapter.getTeaserItem(position) is HomeFeedItem.Article) {
                        if (position == 0) teaserLargeTeaser27x12 else teaserSmallTeaser
                    } else {
                        teaserSpanCount
                    }
                }
            }
        }

    /**
     * Stops the refresh spinner, shows the list, submits the items and then restores the scroll
     * position before hiding the other panels.
     */
    private fun showTeasers(teasers: List<FeedItem>) {
        with(binding) {
            swipeRefresh.isRefreshing = false
            swipeRefresh.setVisible()
            teaserListAdapter.submitList(teasers)
            restoreScrollPosition()
            migratedState.root.setGone()
            noContentState.root.setGone()
            defaultState.root.setGone()
            errorView.setGone()
        }
    }

    /**
     * Picks the error view type by network availability: 1 when offline, 2 otherwise. The list and
     * the other panels are hidden.
     */
    private fun showErrorState() {
        if (!networkChecker.isAvailable()) {
            showErrorView(1)
        } else {
            showErrorView(2)
        }

        with(binding) {
            migratedState.root.setGone()
            noContentState.root.setGone()
            defaultState.root.setGone()
            swipeRefresh.setGone()
        }
    }

    /**
     * Used for the Loading state: shows the error view with type 0 and hides the list and the
     * other panels.
     */
    private fun showEmptyState() {
        showErrorView(0)
        with(binding) {
            migratedState.root.setGone()
            noContentState.root.setGone()
            defaultState.root.setGone()
            swipeRefresh.setGone()
        }
    }

    /**
     * Each panel method makes its own panel visible and hides the list, the error view and the
     * other two panels, so exactly one panel stays visible.
     */
    private fun showMigratedState() = with(binding) {
        showLogo(migratedState.logoImage)
        migratedState.root.setVisible()
        swipeRefresh.setGone()
        noContentState.root.setGone()
        defaultState.root.setGone()
        errorView.setGone()
    }

    private fun showNoContentState() = with(binding) {
        showLogo(noContentState.logoImage)
        noContentState.root.setVisible()
        swipeRefresh.setGone()
        migratedState.root.setGone()
        defaultState.root.setGone()
        errorView.setGone()
    }

    private fun showDefaultState() = with(binding) {
        showLogo(binding.defaultState.logoImage)
        defaultState.root.setVisible()
        swipeRefresh.setGone()
        migratedState.root.setGone()
        noContentState.root.setGone()
        errorView.setGone()
    }

    /**
     * Sets the header image from a drawable chosen for the flavor's theme; needs an attached
     * activity.
     */
    private fun showLogo(logoView: ImageView) {
        val activity = requireActivity()
        logoView.setImageDrawable(getFlavorDrawable(activity, R.drawable.ic_header_personalise, flavorConfig.theme))
    }

    private fun showErrorView(errorType: Int) = with(binding.errorView) {
        updateErrorType(errorType)
        setVisible()
    }

    /**
     * Returns early while the activity is finishing or destroyed. Otherwise it chooses the saved
     * or removed message by isSaved and shows it in a snackbar on the given view.
     */
    private fun showSavedToast(isSaved: Boolean, view: ViewGroup, message: (Int) -> String) {
        if (activity.isFinishingOrDestroyed()) {
            return
        }
        val messageRes = if (isSaved) {
            R.string.teaser_list_saved_articles
        } else {
            R.string.teaser_list_removed_from_saved_articles
        }
        message(messageRes)
        SnackbarHelper.show(view, message(messageRes))
    }

    private fun openSsoLogin(eventOrigin: SsoEventOrigin) =
        navigateToFlow(NavigationFlow.AuthFlow(eventOrigin))

    private fun openArticles(articlesIds: List<String>, position: Int) =
        navigateToFlow(NavigationFlow.ArticlesPagerFlow(articlesIds, teaserPosition = position, referrer = ArticleSource.TEASER.value))

    /**
     * Throws IllegalArgumentException through require when the item at that adapter position is
     * not an article.
     */
    private fun articleAt(position: Int): ArticleUi {
        val item = teaserListAdapter.getTeaserItem(position)
        require(item is HomeFeedItem.Article) { "Position $position is not an article" }
        return item.articleUi
    }

    /**
     * Builds the ArticleAction from the click, the article at the click's adapter position, and
     * that position converted by getArticlePosition.
     */
    private fun clickOf(intent: TeaserAdapterClick): ArticleAction {
        val articleUi = articleAt(intent.position)
        val position = teaserListAdapter.getArticlePosition(intent.position)
        return ArticleAction.create(intent, position, articleUi)
    }

    override fun events(observer: Observer<LatestNewsAction>): Disposable = userIntents.subscribe(observer)

    /**
     * Pushes the action to whatever observers are subscribed through events.
     */
    fun dispatch(userIntent: LatestNewsAction) {
        userIntents.onNext(userIntent)
    }

    /**
     * Rejects negative positions such as NO_POSITION, and rejects any click while the activity is
     * finishing or destroyed.
     */
    private fun TeaserAdapterEvent.isValidClick() = position >= 0 && !activity.isFinishingOrDestroyed()

    /**
     * Opens the auth flow at the account-created entry for the given email, with the origin set to
     * LatestNews screen.
     */
    private fun openAccountCreated(email: String) =
        navigateToFlow(NavigationFlow.AuthFlow(SsoEventOrigin.LatestNews(Trigger.Screen), AuthEntry.AccountCreated(email)))

    /**
     * Pause is dispatched before the superclass call.
     */
    override fun onPause() {
        dispatch(LatestNewsAction.Pause)
        super.onPause()
    }

    /**
     * Increments the idling resource before resuming.
     */
    override fun onResume() {
        myNewsIdlingResource.increment()
        super.onResume()

        // Resume is dispatched half a second after the fragment resumes
        lifecycle.coroutineScope.launch {
            delay(500L)
            dispatch(LatestNewsAction.Resume)
        }
    }

    /**
     * The key is written only when a position exists, so a missing key means "no pending position"
     * when onViewCreated reads the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (scrollPosition != null) {
            outState.putInt("scrollPosition", scrollPosition!!)
        }
    }

    /**
     * Stores the first fully visible item in the shared view model so the next view can scroll
     * back to it. GridLayoutManager is a LinearLayoutManager, so the grid case is covered, and the
     * value is stored only when isValidPosition accepts it.
     */
    override fun onStop() {
        super.onStop()
        if (view != null) {
            val layoutManager = binding.recyclerView.layoutManager

            val firstPosition =
                if (layoutManager !is LinearLayoutManager) {
                    null
                } else {
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                }

            if (firstPosition != null && firstPosition.isValidPosition()) {
                sharedViewModel.teaserScrollPosition = firstPosition
            }
        }
    }

    /**
     * Sets 0 rather than null so that restoreScrollPosition takes the non-null branch and does not
     * scroll, and clears the shared value so it is not applied again later.
     */
    private fun resetScrollPosition() {
        scrollPosition = 0
        sharedViewModel.teaserScrollPosition = null
    }
}
