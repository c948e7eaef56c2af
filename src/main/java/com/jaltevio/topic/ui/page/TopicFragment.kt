/*
 * Shows one topic's teasers in a RecyclerView grid and acts as an MVIKotlin view (ViewRenderer and
 * ViewEvents). viewModel.onViewCreated receives the fragment and its view lifecycle. render draws
 * each State, and handleSideEffect carries out one-off effects such as navigation, messages and
 * item refreshes. Input flows the other way: refresh gestures, lifecycle steps and adapter clicks
 * become TopicAction values pushed through dispatch into eventSubject, which reaches the observers
 * registered through events. Adapter clicks are collected only while the view is started. The
 * adapter is detached in onDestroyView, so teaserListAdapter is only usable between
 * setupRecyclerView and that point.
 */
package com.jaltevio.topic.ui.page

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.domain.Availability
import app.feed.view.ArticleAction
import app.feed.view.HomeFeedItem
import app.feed.view.ViewAction
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.navigation2.navigate as navigateTo
import app.repository.AppConfig
import app.repository.TopicSettings
import app.resources2.Drawables
import app.teaser.TeaserAdapter
import app.teaser.TeaserAdapterHelper
import app.ui.views.viewBinding
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.sharedui.view.GeneralErrorView
import com.jaltevio.teaser.adapter.TeaserListAdapter
import com.jaltevio.topic.R
import com.jaltevio.topic.ui.TeaserListView
import config.FlavorConfig
import deeplink.DeepLink
import imagecrop.CropCalculator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import messages.Messagable
import notifications.NotificationsRepository
import settings.TextHighlightStyle
import dateformat.DateFormatter
import topic.TopicIdlingListener

/** One topic's page: its teasers in a grid, refreshed by pulling, opening articles, tags and comments. */
internal class TopicFragment : Hilt_TopicFragment(R.layout.fragment_topic),
    ViewRenderer<TopicPageContract.State>,
    ViewEvents<TopicAction> {

    /**
     * The injected fields are lateinit, so reading one before injection throws
     * UninitializedPropertyAccessException; configRepository only decides the compact layout.
     */
    @Inject
    lateinit var configRepository: AppConfig

    @Inject
    lateinit var flavorConfig: FlavorConfig

    @Inject
    lateinit var imageRatioResolver: CropCalculator

    /**
     * Passed on to TeaserListAdapter, as notificationsRepository is; the fragment itself reads
     * neither.
     */
    @Inject
    lateinit var inFeedPlacementRepository: TopicSettings

    /**
     * Consulted only to pick the error view's type when loading failed with nothing to show.
     */
    @Inject
    lateinit var networkChecker: Availability

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    @Inject
    lateinit var timeFormatter: DateFormatter

    @Inject
    lateinit var topicIdlingResource: TopicIdlingListener

    private val binding by viewBinding(TopicFragmentBinder)
    private val viewModel by viewModels<TopicViewModel>()
    /**
     * A publish subject: an action dispatched while no observer is subscribed reaches nobody.
     */
    private val eventSubject = PublishSubject<TopicAction>()

    /**
     * The cast fails while the adapter is null, that is before setupRecyclerView or after
     * onDestroyView.
     */
    internal val teaserListAdapter: TeaserListAdapter
        get() = binding.recyclerView.adapter as TeaserListAdapter

    /**
     * Empty when the argument is absent; it serves as the referrer of the article pager.
     */
    private val topicKey: String get() = requireArguments().getString(TOPIC_KEY).orEmpty()

    override fun events(observer: Observer<TopicAction>): Disposable = eventSubject.subscribe(observer)

    private fun dispatch(action: TopicAction) = eventSubject.onNext(action)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Pull-to-refresh and the error view's retry both dispatch the same Refresh(true) action.
        binding.swipeRefresh.setOnRefreshListener { dispatch(TopicAction.Refresh(true)) }
        binding.errorView.setOnRefreshListener(object : GeneralErrorView.OnRefreshListener {
            override fun onRefresh() = dispatch(TopicAction.Refresh(true))
        })
        binding.recyclerView.addOnScrollListener(RecyclerScrollIdlingResource(binding.recyclerView, topicIdlingResource))
        // The view model gets the view only after setupRecyclerView, since render and
        // handleSideEffect read teaserListAdapter.
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
    }

    override fun onResume() {
        super.onResume()
        // Resume is sent after the superclass call and Pause before it, so both are dispatched
        // while the fragment is resumed.
        dispatch(TopicAction.Resume)
    }

    override fun onPause() {
        dispatch(TopicAction.Pause)
        super.onPause()
    }

    override fun onDestroyView() {
        // Removes the scroll listener added in onViewCreated and detaches the adapter, which was
        // given viewLifecycleOwner, before the view goes away.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        // The !! throws if the placeholder drawable cannot be loaded.
        val teaserAdapter = TeaserAdapter(
            createTeaserCallbacks(),
            imageRatioResolver,
            AppCompatResources.getDrawable(requireContext(), Drawables.placeholder_surface_fill)!!,
        )
        val adapter = TeaserListAdapter(
            teaserAdapter,
            viewLifecycleOwner,
            flavorConfig.isSubscriptionEnabled,
            inFeedPlacementRepository,
            notificationsRepository,
        )
        // Each click flow maps to one TopicAction; the four article flows first turn their click
        // into an ArticleAction through articleClick.
        collectClicks(adapter.teaserFlow) { dispatch(TopicAction.TeaserClicked(articleClick(it))) }
        collectClicks(adapter.registerFlow) { dispatch(TopicAction.CommentsClicked(articleClick(it))) }
        collectClicks(adapter.whatsAppFlow) { dispatch(TopicAction.SavedArticleClicked(articleClick(it))) }
        collectClicks(adapter.tagFlow) { dispatch(TopicAction.TagClicked(articleClick(it))) }
        collectClicks(adapter.adFreeClickFlow) { dispatch(TopicAction.RemoveAdsClicked) }

        // With change animations off, notifyItemChanged rebinds a teaser in place without a
        // cross-fade.
        val recyclerView = binding.recyclerView
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.adapter = adapter
        // The span count comes from resources, so it can differ by device configuration;
        // TopicSpanSizeLookup decides how many spans each item takes.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.teaser_list_span_count)).apply {
            spanSizeLookup = TopicSpanSizeLookup(requireActivity(), this@TopicFragment)
        }
        (activity as? TeaserListView)?.viewHolder?.let { recyclerView.setRecycledViewPool(it) }
    }

    /**
     * Collection restarts each time the view lifecycle reaches STARTED and is cancelled below it,
     * and the coroutine ends with the view lifecycle.
     */
    private fun <T> collectClicks(flow: Flow<T>, onClick: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { onClick(it) }
            }
        }
    }

    /**
     * Preconditions: click is a ViewAction whose position holds a HomeFeedItem.Article, or a cast
     * throws ClassCastException. Both the adapter position and getArticlePosition's result go into
     * the ArticleAction.
     */
    private fun articleClick(click: Any?): ArticleAction {
        val teaserClick = click as ViewAction
        val teaser = teaserListAdapter.getTeaserItem(teaserClick.position) as HomeFeedItem.Article
        return ArticleAction.create(teaserClick, teaserListAdapter.getArticlePosition(teaserClick.position), teaser.articleUi)
    }

    /**
     * Each callback reads resources or config when it is called, not when the adapter is built.
     */
    private fun createTeaserCallbacks(): TeaserAdapterHelper = object : TeaserAdapterHelper {
        override fun getTeaserConfig(): TextHighlightStyle = flavorConfig.highlightStyle
        override fun getWideSpanCount(): Int = resources.getInteger(R.integer.teaser_list_span_size_large_teaser)
        override fun isCompactLayout(): Boolean = configRepository.isCompact()
        override fun getNarrowSpanCount(): Int = resources.getInteger(R.integer.teaser_list_span_size_small_teaser)
        override fun isImageEnabled(): Boolean = flavorConfig.isSubscriptionEnabled
        override fun isFullWidthAdvert(): Boolean = resources.getBoolean(R.bool.is_tablet)
        override fun getSpanCount(): Int = resources.getInteger(R.integer.teaser_list_span_count)
        // Reads the argument on every call; create always sets it, and without arguments
        // requireArguments would throw.
        override fun getPremiumCheck(): () -> Boolean = { requireArguments().getBoolean(IS_SUBSCRIPTION_REQUIRED) }
        override fun getSectionTitle(): String = flavorConfig.publicationName
        override fun getDateFormatter(): (Long) -> String = { time -> timeFormatter.format(time) }
    }

    override fun render(model: TopicPageContract.State) {
        // Without a view there is nothing to draw.
        if (view == null) return
        val teasers = model.teaserItems
        when {
            // An error replaces the list only when there are no teasers. For example, an error
            // with teasers [a, b] falls to the next branch and keeps the list. The error type is 2
            // while the network is available, and 1 otherwise.
            model.error != null && teasers.isNullOrEmpty() -> {
                binding.errorView.updateErrorType(if (networkChecker.isAvailable()) 2 else 1)
                binding.errorView.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
            }
            // An empty non-null list is still submitted and shown, while null teasers without an
            // error leave the visibility as it was.
            teasers != null -> {
                teaserListAdapter.submitList(teasers)
                binding.errorView.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
            }
        }
        // The spinner shows only while loading with a list present: isLoading true and teasers
        // null gives false.
        binding.swipeRefresh.isRefreshing = model.isLoading && teasers != null
    }

    fun handleSideEffect(effect: TopicPageContract.Effect) {
        // NotifyArticleUpdated first converts its original position to an adapter position, while
        // CommentCountUpdated already carries one. ShowSpinner's value holds only until the next
        // render sets the spinner again.
        when (effect) {
            is TopicPageContract.Effect.StartSingleArticleDetail ->
                onFlow(NavigationFlow.SingleArticleFlow(effect.articleUi, teaserPosition = effect.position))
            is TopicPageContract.Effect.StartArticleDetail ->
                onFlow(NavigationFlow.ArticlesPagerFlow(effect.articlesIds, teaserPosition = effect.position, referrer = topicKey))
            is TopicPageContract.Effect.StartPuzzleArticle ->
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateTo(DeepLink.PuzzleArticle(effect.puzzleUrl, effect.puzzleName), null)
            is TopicPageContract.Effect.ShowUnVerifyDialog ->
                onFlow(NavigationFlow.AuthFlow(SsoEventOrigin.SavedArticles(Trigger.Teaser), AuthEntry.AccountCreated(effect.email)))
            is TopicPageContract.Effect.ShowLoginDialog -> onFlow(NavigationFlow.AuthFlow(effect.eventOrigin))
            // A login refreshes the list, just as a pull would.
            TopicPageContract.Effect.NotifyUserLoggedIn -> dispatch(TopicAction.Refresh(true))
            is TopicPageContract.Effect.OpenSubscription -> onFlow(NavigationFlow.SubscriptionFlow(effect.trigger))
            is TopicPageContract.Effect.RequestMantisData -> dispatch(TopicAction.RequestMantisData(effect.articles))
            is TopicPageContract.Effect.ShowSavedArticleSnackbar -> showSavedMessage(effect.showSavedArticle)
            is TopicPageContract.Effect.NotifyArticleUpdated ->
                teaserListAdapter.notifyItemChanged(teaserListAdapter.getAdapterPosition(effect.originalPosition))
            is TopicPageContract.Effect.CommentCountUpdated -> teaserListAdapter.notifyItemChanged(effect.adapterPosition)
            is TopicPageContract.Effect.OpenComments ->
                onFlow(NavigationFlow.CommentsFlow(effect.teaserArticleClick.articleUi.articleId))
            is TopicPageContract.Effect.OpenTag ->
                onFlow(NavigationFlow.SingleTopicFlow(effect.topicKey, effect.tagName, effect.position))
            is TopicPageContract.Effect.ShowSpinner -> binding.swipeRefresh.isRefreshing = effect.isLoading
        }
    }

    private fun showSavedMessage(saved: Boolean) {
        // The message goes to the activity when it implements Messagable and is dropped otherwise.
        val message = getString(if (saved) R.string.teaser_list_saved_articles else R.string.teaser_list_removed_from_saved_articles)
        (activity as? Messagable)?.showMessage(message)
    }

    /**
     * Navigation is left to the activity; a host that is not a FlowListener ignores the flow.
     */
    private fun onFlow(flow: NavigationFlow) {
        (activity as? FlowListener)?.onFlow(flow)
    }

    companion object {
        private const val TOPIC_KEY = "TOPIC_KEY"
        private const val IS_SUBSCRIPTION_REQUIRED = "IS_SUBSCRIPTION_REQUIRED"

        /**
         * The only shown way to set the arguments that topicKey and the premium check read.
         */
        fun create(topicKey: String, isSubscriptionRequired: Boolean): TopicFragment = TopicFragment().apply {
            arguments = bundleOf(TOPIC_KEY to topicKey, IS_SUBSCRIPTION_REQUIRED to isSubscriptionRequired)
        }
    }
}
