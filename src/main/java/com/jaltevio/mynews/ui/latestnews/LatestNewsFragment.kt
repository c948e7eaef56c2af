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
import articlesource.ArticleSource
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.mynews.R
import com.jaltevio.mynews.databinding.FragmentLatestNewsBinding
import com.jaltevio.mynews.ui.latestnews.LatestNewsStore.LatestNewsEffect
import com.jaltevio.mynews.ui.latestnews.LatestNewsStore.LatestNewsState
import com.jaltevio.mynews.ui.root.MyNewsIdlingResource
import com.jaltevio.sharedui.view.GeneralErrorView
import app.feed.view.ArticleAction
import app.feed.view.FeedItem
import com.jaltevio.teaser.model.InFeedPlacementClick
import com.jaltevio.teaser.model.TeaserAdapterClick
import com.jaltevio.teaser.model.TeaserAdapterEvent
import com.jaltevio.topic.ui.TeaserListView
import app.repository.AppConfig
import config.InFeedPlacementRepository
import config.FlavorConfig
import homefeed.HomeFeedViewModel
import imageratio.ImageRatioResolver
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
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.navigation2.NavigationFlow
import network.NetworkChecker
import app.feed.NotificationScreen
import notifications.NotificationsRepository
import app.ui.util.SnackbarHelper
import app.teaser.TeaserAdapter
import app.teaser.TeaserAdapterContract
import app.teaser.TeaserAdapterHelper
import app.teaser.TeaserListAdapter
import app.teaser.TeaserSpacingDecoration
import timeformat.DateFormatter
import viewutils.bind
import viewutils.getFlavorDrawable
import app.ui.views.isFinishingOrDestroyed
import viewutils.isValidPosition
import app.ui.views.setGone
import app.ui.views.setVisible

internal class LatestNewsFragment :
    HiltLatestNewsFragment(R.layout.fragment_latest_news), ViewRenderer<LatestNewsState>, ViewEvents<LatestNewsAction> {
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

    private var scrollPosition: Int? = null

    private val binding: FragmentLatestNewsBinding by bind(FragmentLatestNewsBinding::bind)

    private val sharedViewModel: HomeFeedViewModel by activityViewModels()

    private val latestNewsViewModel: LatestNewsViewModel by viewModels()

    private val userIntents = PublishSubject<LatestNewsAction>()
    private val teaserSpanCount by lazy { resources.getInteger(R.integer.teaser_list_span_count) }

    private val teaserLargeTeaser27x12 by lazy { resources.getInteger(R.integer.teaser_list_span_size_large_teaser) }
    private val teaserSmallTeaser by lazy { resources.getInteger(R.integer.teaser_list_span_size_small_teaser) }
    private val isTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        latestNewsViewModel.bind(this, viewLifecycleOwner.essentyLifecycle())
        setupListeners()
        setupRecyclerView(activity)
        if (savedInstanceState != null && savedInstanceState.containsKey("scrollPosition")) {

            scrollPosition = savedInstanceState.getInt("scrollPosition")
        }
    }

    private fun restoreScrollPosition() {
        requireActivity().supportFragmentManager.setFragmentResultListener("teaserScrollPositionRequest", viewLifecycleOwner) { _, result ->
            val position = scrollPosition ?: 0
            if (result.containsKey("teaserScrollPosition")) {
                val topicPosition = result.getInt("teaserScrollPosition", position)
                scrollPosition = FeedItem.teaserPosition(teaserListAdapter.teasers, topicPosition)
            }
            if (result.containsKey("topicScrollPosition")) {
                scrollPosition = result.getInt("topicScrollPosition", position)
            }
        }
        val scrollPosition = scrollPosition
        if (scrollPosition == null) {
            val storedPosition = sharedViewModel.teaserScrollPosition
            if (storedPosition != null) {
                Logger.e("#restoring home feed scroll position: $storedPosition")

                binding.recyclerView.post {
                    if (view != null) {
                        val position = storedPosition

                        if (position > 0) {
                            binding.recyclerView.scrollToPosition(position)
                            resetScrollPosition()
                        }
                    }
                }
            }
        } else {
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

    fun handleSideEffect(sideEffect: LatestNewsEffect) {
        when (sideEffect) {
            LatestNewsEffect.OpenEdit -> navigate(NavigationFlow.EditFlow)
            is LatestNewsEffect.OpenSubscription -> openSubscription(sideEffect.trigger)
            is LatestNewsEffect.ShowLoginDialog -> openSsoLogin(sideEffect.eventOrigin)
            is LatestNewsEffect.ShowSavedArticleSnackbar -> showSavedToast(sideEffect.isSaved, binding.root, ::getString)
            is LatestNewsEffect.OpenComments -> openArticle(sideEffect.click.articleUi)
            is LatestNewsEffect.OpenTag -> openTeaser(sideEffect.topicKey, sideEffect.tagName, sideEffect.position)
            is LatestNewsEffect.CommentCountUpdated -> notifyCommentsChanged(sideEffect.adapterPosition, sideEffect.commentCount, binding)
            is LatestNewsEffect.StartArticleDetail -> openArticles(sideEffect.articleIds, sideEffect.position)
            is LatestNewsEffect.ShowAccountCreated -> openAccountCreated(sideEffect.email)
            is LatestNewsEffect.NotifyArticleUpdated -> {
                notifyTeaserChanged(teaserListAdapter, sideEffect.position)
            }
        }
    }

    override fun onDestroyView() {
        dispatch(LatestNewsAction.DestroyAction)
        binding.recyclerView.layoutManager = null
        binding.recyclerView.adapter = null
        binding.recyclerView.clearOnScrollListeners()
        latestNewsViewModel.unbind()
        super.onDestroyView()
    }

    private fun openSubscription(trigger: SubscriptionTrigger) = navigate(NavigationFlow.SubscriptionFlow(trigger))

    private fun openTeaser(topicKey: String, tagName: String, position: Int) {
        if (activity.isFinishingOrDestroyed()) {
            return
        }
        val adapterPosition = teaserListAdapter.toAbsolutePosition(position)
        navigate(NavigationFlow.SingleTopicFlow(topicKey, tagName, adapterPosition))
        scrollPosition = adapterPosition
    }

    private fun setupListeners() {
        binding.srlLatestNewsContent.setOnRefreshListener {
            dispatch(LatestNewsAction.RefreshAction(3))
        }
        binding.defaultState.button.setOnClickListener {
            dispatch(LatestNewsAction.OpenEditAction(1))
        }
        binding.migratedState.button.setOnClickListener {
            dispatch(LatestNewsAction.OpenEditAction(2))
        }

        binding.migratedState.showContentButton.setOnClickListener {
            dispatch(LatestNewsAction.ShowContentAction)
        }

        binding.noContentState.button.setOnClickListener {
            dispatch(LatestNewsAction.RefreshAction(5))
        }

        binding.gevMyNews.setOnRefreshListener(object : GeneralErrorView.OnRefreshListener {
            override fun onRefresh() {
                dispatch(LatestNewsAction.RefreshAction(4))
            }
        })
    }

    private fun openArticle(articleUi: ArticleUi) =
        navigate(NavigationFlow.CommentsFlow(articleUi.articleId))

    override fun render(model: LatestNewsState) {
        when (model) {
            LatestNewsState.IdleState -> dispatch(LatestNewsAction.InitAction)
            is LatestNewsState.ContentState -> showTeasers(model.teasers)
            LatestNewsState.DefaultState -> showDefaultState()
            LatestNewsState.MigratedUserState -> showMigratedState()
            LatestNewsState.NoContentState -> showNoContentState()
            LatestNewsState.InitState -> showEmptyState()
            is LatestNewsState.ErrorState -> showErrorState()
        }
    }

    private fun setupRecyclerView(activity: Activity?) {
        setupListAdapter()
        val layoutManager = createLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        (activity as TeaserListView).viewHolder?.let {
            binding.recyclerView.setRecycledViewPool(it)
            layoutManager.setRecycleChildrenOnDetach(true)
        }
    }

    private fun setupListAdapter() {
        teaserAdapterDelegate =
            TeaserAdapter(createTeaserAdapterDelegate(), imageRatioResolver, AppCompatResources.getDrawable(requireContext(), flavorConfig.placeholderDrawable)!!)
        teaserListAdapter = TeaserListAdapter(teaserAdapterDelegate, viewLifecycleOwner,
            flavorConfig.isFlavorFlagEnabled, inFeedPlacementRepository, notificationsRepository)
        teaserListAdapter.teaserClicks.onEach {
            val click = it as TeaserAdapterClick
            if (click.isValidClick()) dispatch(LatestNewsAction.TeaserClickedAction(clickOf(click)))
        }.launchIn(lifecycleScope)
        teaserListAdapter.saveClicks.onEach {
            val click = it as TeaserAdapterClick
            if (click.isValidClick()) dispatch(LatestNewsAction.SavedArticleClickedAction(clickOf(click)))
        }.launchIn(lifecycleScope)
        teaserListAdapter.tagClicks.onEach {
            val click = it as TeaserAdapterClick
            if (click.isValidClick()) dispatch(LatestNewsAction.TagClickedAction(clickOf(click)))
        }.launchIn(lifecycleScope)
        teaserListAdapter.commentClicks.onEach {
            val click = it as TeaserAdapterClick
            if (click.isValidClick()) dispatch(LatestNewsAction.CommentsClickedAction(clickOf(click)))
        }.launchIn(lifecycleScope)
        teaserListAdapter.removeAdsClicks.onEach {
            dispatch(LatestNewsAction.RemoveAdsClickedAction)
        }.launchIn(lifecycleScope)
        teaserListAdapter.inFeedPlacementClicks.onEach {
            if (it is InFeedPlacementClick.Placement) {
                if (it.shouldPromptNotifications) {
                    notificationsRepository.requestNotificationPermission(requireActivity(), NotificationScreen.IN_FEED_PLACEMENT)
                }
            } else if (it is InFeedPlacementClick.Subscription) {
                notificationsRepository.openNotificationSettings(requireActivity())
            }
        }.launchIn(lifecycleScope)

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

    private fun notifyTeaserChanged(teaserListAdapter: TeaserListAdapter, originalPosition: Int) {
        teaserListAdapter.notifyItemChanged(teaserListAdapter.toAbsolutePosition(originalPosition), null)
    }

    private fun notifyCommentsChanged(adapterPosition: Int, commentCount: Int, binding: FragmentLatestNewsBinding) {
        val bundle = Bundle().apply { putInt("payload_comments_count", commentCount) }
        binding.recyclerView.adapter?.notifyItemChanged(adapterPosition, bundle)
    }

    private fun createTeaserAdapterDelegate(): TeaserAdapterHelper = object : TeaserAdapterHelper {
        private val flavorName = flavorConfig.flavorName
        private val teaserStyle = flavorConfig.teaserStyle

        override fun getSpanCount() = teaserSpanCount

        override fun remoteFlagEnabled() = configRepository.isRemoteFlagEnabled

        override fun largeTeaserSpanSize() = teaserLargeTeaser27x12

        override fun teaserStyle() = teaserStyle

        override fun smallTeaserSpanSize() = teaserSmallTeaser

        override fun formatTime(): (Long) -> String = timeFormatter::format

        override fun flavorName() = flavorName

        override fun flavorFlagEnabled() = flavorConfig.isFlavorFlagEnabled

        override fun isLandscape(): () -> Boolean = { resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }

        override fun isTablet() = isTablet
    }

    private fun createLayoutManager(activity: Activity?) =
        GridLayoutManager(activity, teaserSpanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == RecyclerView.NO_POSITION) {
                        1
                    } else if (teaserListAdapter.getTeaser(position) is FeedItem.Article) {
                        if (position == 0) teaserLargeTeaser27x12 else teaserSmallTeaser
                    } else {
                        teaserSpanCount
                    }
                }
            }
        }

    private fun showTeasers(teasers: List<FeedItem>) {
        with(binding) {
            srlLatestNewsContent.isRefreshing = false
            srlLatestNewsContent.setVisible()
            teaserListAdapter.submitList(teasers)
            restoreScrollPosition()
            migratedState.latestNewsMigrated.setGone()
            noContentState.latestNewsNoContent.setGone()
            defaultState.latestNewsDefault.setGone()
            gevMyNews.setGone()
        }
    }

    private fun showErrorState() {
        if (!networkChecker.isAvailable()) {
            showErrorView(1)
        } else {
            showErrorView(2)
        }

        with(binding) {
            migratedState.latestNewsMigrated.setGone()
            noContentState.latestNewsNoContent.setGone()
            defaultState.latestNewsDefault.setGone()
            srlLatestNewsContent.setGone()
        }
    }

    private fun showEmptyState() {
        showErrorView(0)
        with(binding) {
            migratedState.latestNewsMigrated.setGone()
            noContentState.latestNewsNoContent.setGone()
            defaultState.latestNewsDefault.setGone()
            srlLatestNewsContent.setGone()
        }
    }

    private fun showMigratedState() = with(binding) {
        showLogo(migratedState.ivLatestNewsLogo)
        migratedState.latestNewsMigrated.setVisible()
        srlLatestNewsContent.setGone()
        noContentState.latestNewsNoContent.setGone()
        defaultState.latestNewsDefault.setGone()
        gevMyNews.setGone()
    }

    private fun showNoContentState() = with(binding) {
        showLogo(noContentState.ivLatestNewsLogo)
        noContentState.latestNewsNoContent.setVisible()
        srlLatestNewsContent.setGone()
        migratedState.latestNewsMigrated.setGone()
        defaultState.latestNewsDefault.setGone()
        gevMyNews.setGone()
    }

    private fun showDefaultState() = with(binding) {
        showLogo(binding.defaultState.ivLatestNewsLogo)
        defaultState.latestNewsDefault.setVisible()
        srlLatestNewsContent.setGone()
        migratedState.latestNewsMigrated.setGone()
        noContentState.latestNewsNoContent.setGone()
        gevMyNews.setGone()
    }

    private fun showLogo(logoView: ImageView) {
        val activity = requireActivity()
        logoView.setImageDrawable(getFlavorDrawable(activity, R.drawable.ic_header_personalise, flavorConfig.logoTint))
    }

    private fun showErrorView(errorType: Int) = with(binding.gevMyNews) {
        updateErrorType(errorType)
        setVisible()
    }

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
        navigate(NavigationFlow.AuthFlow(eventOrigin))

    private fun openArticles(articlesIds: List<String>, position: Int) =
        navigate(NavigationFlow.ArticlesFlow(articlesIds, position = position, source = ArticleSource.TEASER.key))

    private fun articleAt(position: Int): ArticleUi {
        val item = teaserListAdapter.getTeaser(position)
        require(item is FeedItem.Article) { "Position $position is not an article" }
        return item.articleUi
    }

    private fun clickOf(intent: TeaserAdapterClick): ArticleAction {
        val articleUi = articleAt(intent.position)
        val position = teaserListAdapter.toOriginalPosition(intent.position)
        return ArticleAction.create(intent, position, articleUi)
    }

    override fun events(observer: Observer<LatestNewsAction>) = userIntents.subscribe(observer)

    fun dispatch(userIntent: LatestNewsAction) {
        userIntents.onNext(userIntent)
    }

    private fun TeaserAdapterEvent.isValidClick() = position >= 0 && !activity.isFinishingOrDestroyed()

    private fun openAccountCreated(email: String) =
        navigate(NavigationFlow.AuthFlow(SsoEventOrigin.LatestNews(Trigger.Screen), AuthEntry.AccountCreated(email)))

    override fun onPause() {
        dispatch(LatestNewsAction.PauseAction)
        super.onPause()
    }

    override fun onResume() {
        myNewsIdlingResource.increment()
        super.onResume()

        // Resume is dispatched half a second after the fragment resumes
        lifecycle.coroutineScope.launch {
            delay(500L)
            dispatch(LatestNewsAction.ResumeAction)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (scrollPosition != null) {
            outState.putInt("scrollPosition", scrollPosition!!)
        }
    }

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

            if (firstPosition.isValidPosition()) {
                sharedViewModel.teaserScrollPosition = firstPosition
            }
        }
    }

    private fun resetScrollPosition() {
        scrollPosition = 0
        sharedViewModel.teaserScrollPosition = null
    }
}
