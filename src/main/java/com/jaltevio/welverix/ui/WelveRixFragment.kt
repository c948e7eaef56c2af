/*
 * Shows a grid of teaser items and acts as the view side of a store: `render` maps each
 * `WelveRixStore.WelveRixState` onto the error view and the list, and `handleSideEffect` turns
 * each `WelveRixLabel` into navigation, a snackbar or an item refresh. User input goes the other
 * way. Adapter click flows and the try-again button become `ViewEvent`s pushed into
 * `eventSubject`, and whoever subscribes through `events` receives them. `onViewCreated` builds
 * the adapter first and then hands this fragment and the view lifecycle to the view model. The
 * auth listener and the back callback are registered on the fragment lifecycle rather than the
 * view lifecycle.
 */
package com.jaltevio.welverix.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics3.ArticleOrigin
import auth.callbacks.AuthListener
import shared.AuthExceptionHandler as AuthErrorPresenter
import app.account.LoginObserver
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.model.auth.UserInfo
import app.resources2.BackPressHandler
import app.repository.AppConfig
import app.repository.TopicSettings
import dagger.hilt.android.AndroidEntryPoint
import app.welverix.binding.WelveRixFragmentBinding as FragmentNewsdigestBinding
import app.article2.ArticleItem
import digestteasers.TeaserAdapterDelegate
import com.jaltevio.teaser.adapter.TeaserListAdapter
import drawables.loadDrawable
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import config.FlavorConfig
import fragments.registerFragment
import imagecrop.CropCalculator
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import app.feed.view.OpenAction
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import notifications.NotificationsRepository
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.teaser.TeaserAdapterHelper
import dateformat.DateFormatter
import app.ui.util.SnackbarHelper
import app.ui.util.SystemBarHelper
import app.ui.views.viewBinding
import settings.TextHighlightStyle
import common.R as CommonR
import welverix.R as WelveRixR
import teasertexts.R as TeaserTextsR

/**
 * Implements both `ViewRenderer` for state and `ViewEvents` for user input, so one object is both
 * the render target and the event source handed to the view model.
 */
@AndroidEntryPoint
class WelveRixFragment :
    HiltWelveRixFragment(WelveRixR.layout.fragment_welverix),
    ViewRenderer<WelveRixStore.WelveRixState>,
    ViewEvents<ViewEvent> {

    /**
     * These two helpers do the work behind `registerBackCallback` and `observeAuth`, which just
     * forward to them.
     */
    private val backPressHandler = BackPressHandler()
    private val loginObserver = LoginObserver()

    /**
     * The injected fields are read by `listConfig` and `setupTeasersList`, so they must be filled
     * before the view is created.
     */
    @Inject
    lateinit var flavorConfig: FlavorConfig

    @Inject
    lateinit var configRepository: AppConfig

    @Inject
    lateinit var timeFormatter: DateFormatter

    @Inject
    lateinit var imageRatioResolver: CropCalculator

    @Inject
    lateinit var inFeedPlacementRepository: TopicSettings

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    private val viewModel: WelveRixViewModel by viewModels()
    /**
     * Lazy because `resources` needs an attached context; the first read happens in
     * `createLayoutManager` during `onViewCreated`.
     */
    internal val spanCount: Int by lazy {
        resources.getInteger(WelveRixR.integer.news_digest_span_count)
    }
    internal val teaserListSpanSize: Int by lazy {
        resources.getInteger(WelveRixR.integer.news_digest_teaser_list_span_size)
    }

    /**
     * Only usable while the view exists; the auth error handler also reads `binding.root`.
     */
    internal val binding by viewBinding(FragmentNewsdigestBinding::bind)
    /**
     * Assigned in `setupTeasersList`. Any position lookup before that throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var teaserListAdapter: TeaserListAdapter
    private lateinit var teaserAdapterDelegate: TeaserAdapterDelegate

    /**
     * Runs at construction, before any lifecycle callback.
     */
    init {
        registerFragment(this)
    }

    /**
     * A publish subject hands each event only to observers already subscribed, so events emitted
     * before `events` is called are not delivered later.
     */
    private val eventSubject: PublishSubject<ViewEvent> = PublishSubject<ViewEvent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the fragment lifecycle, so the auth listener outlives any single view
        // instance.
        observeNavigationEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before the view model is bound, because binding may lead to
        // `render`, which submits lists to `teaserListAdapter`.
        setupTeasersList()
        // Passes this fragment as renderer and event source, scoped to the view lifecycle.
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
        setupSystemBars()
        setupBackPress()
        // Retrying is a plain `RefreshData` event; reloading is left to whatever handles the
        // events.
        binding.errorView.setOnTryAgainListener(object : WelveRixErrorView.OnTryAgainListener {
            override fun onTryAgain() {
                emitEvent(ViewEvent.RefreshData)
            }
        })
    }

    private fun createLayoutManager(activity: Activity?): GridLayoutManager {
        val manager = GridLayoutManager(activity, spanCount)
        // The span lookup gets the fragment itself, so it can call back into members such as
        // `getArticleAt` or the span counts.
        manager.spanSizeLookup = TeaserSpanSizeLookup(requireActivity(), this)
        return manager
    }

    /**
     * A getter, not a stored value, so each read builds a new helper object. `isTablet`, the span
     * counts, the title and the highlight style are captured at that moment. `isCompactLayout`,
     * `isImageEnabled` and the premium check are read again on every call.
     */
    private val listConfig: TeaserAdapterHelper
        get() = object : TeaserAdapterHelper {
            private val isTablet = resources.getBoolean(CommonR.bool.is_tablet)
            // The narrow and the wide span counts both come from the same resource value.
            private val narrowSpanCount = teaserListSpanSize
            private val widerSpanCount = teaserListSpanSize
            private val flavorLabel = getString(WelveRixR.string.news_digest_title)
            private val viewHolderResources = flavorConfig.highlightStyle

            override fun getTeaserConfig(): TextHighlightStyle = viewHolderResources
            override fun getNarrowSpanCount(): Int = narrowSpanCount
            override fun isCompactLayout(): Boolean = configRepository.isFeatureEnabled()
            override fun getWideSpanCount(): Int = widerSpanCount
            override fun isImageEnabled(): Boolean = flavorConfig.isSubscriptionEnabled
            override fun isFullWidthAdvert(): Boolean = isTablet
            override fun getSpanCount(): Int = this@WelveRixFragment.spanCount
            // Returns a lambda, so the orientation is checked when the lambda runs, not when the
            // helper is built.
            override fun getPremiumCheck(): () -> Boolean = {
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            }
            override fun getSectionTitle(): String = flavorLabel
            override fun getDateFormatter(): (Long) -> String = { time -> timeFormatter.format(time) }
        }

    /**
     * Only `ArticleItem.Article` entries resolve. Any other item type at that position throws
     * `IllegalArgumentException` with the position in the message.
     */
    internal fun getArticleAt(position: Int): ArticleUi {
        val item = teaserListAdapter.getTeaserItem(position) as? ArticleItem.Article
            ?: throw IllegalArgumentException("Position $position is not an article")
        return item.article
    }

    private fun getArticleIdAt(position: Int): Int {
        val item = teaserListAdapter.getTeaserItem(position) as? ArticleItem.Article
            ?: throw IllegalArgumentException("Position $position is not an article")
        return item.articleId
    }

    /**
     * False when the fragment is hidden, when the activity is finishing, and also when it is
     * detached: `activity` is null there, and `null == false` is false.
     */
    internal fun isFragmentActive(click: OpenAction): Boolean =
        isVisible && activity?.isFinishing == false

    /**
     * Each of the four click flows is collected in the view lifecycle scope, so collection stops
     * when the view is destroyed and is set up again with the next view.
     */
    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    private fun setupTeasersList() {
        val manager = createLayoutManager(activity)
        binding.welveRixList.layoutManager = manager
        binding.welveRixList.invalidateItemDecorations()
        teaserAdapterDelegate = TeaserAdapterDelegate(
            listConfig,
            imageRatioResolver,
            loadDrawable(requireContext(), app.resources2.Drawables.placeholder_surface_fill)!!
        )
        teaserListAdapter = TeaserListAdapter(
            teaserAdapterDelegate,
            viewLifecycleOwner,
            flavorConfig.isSubscriptionEnabled,
            inFeedPlacementRepository,
            notificationsRepository,
        )
        binding.welveRixList.adapter = teaserListAdapter
        // Article and comment clicks send only the position; resolving it to an article happens
        // later, in `openArticle` or `openCommentedArticle`.
        teaserListAdapter.teaserFlow
            .onEach { click ->
                if (isFragmentActive(click)) {
                    emitEvent(ViewEvent.ArticleClicked(click.position))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        teaserListAdapter.registerFlow
            .onEach { click ->
                if (isFragmentActive(click)) {
                    emitEvent(ViewEvent.CommentClicked(click.position))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Tag and saved clicks resolve the article right away through `getArticleAt`, so a click
        // on a non-article position throws inside the collector.
        teaserListAdapter.tagFlow
            .onEach { click ->
                if (isFragmentActive(click)) {
                    emitEvent(ViewEvent.TagClicked(getArticleAt(click.position)))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        teaserListAdapter.whatsAppFlow
            .onEach { click ->
                if (isFragmentActive(click)) {
                    emitEvent(ViewEvent.SavedArticleClicked(getArticleAt(click.position), click.position))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The on-screen arrow and the system back action both end in the same nav-controller pop.
     */
    private fun setupBackPress() {
        binding.ivBackArrow.setOnClickListener {
            navigateBack()
        }
        registerBackCallback(activity, lifecycle) { navigateBack() }
    }

    private fun setupSystemBars() {
        SystemBarHelper.applySystemBarColor(requireActivity(), SystemBarHelper.SystemBarColor.BrandFill(requireActivity()))
    }

    private fun observeNavigationEvents() {
        observeAuth(
            this,
            lifecycle,
            object : AuthListener {
                override fun onAuthError(authException: AuthException) {
                    AuthErrorPresenter.showError(authException, binding.root, requireActivity())
                }

                override fun onSignedIn(userInfo: UserInfo, ssoEventOrigin: SsoEventOrigin) {}
            }
        )
    }

    /**
     * Each `onFlow` call casts the host activity and throws `ClassCastException` if it does not
     * implement the flow listener.
     */
    private fun navigateToSignIn() {
        (requireActivity() as ToFlowNavigatable).onFlow(
            NavigationFlow.AuthFlow(SsoEventOrigin.SavedArticles(Trigger.Teaser))
        )
    }

    private fun openArticle(articlePosition: Int) {
        val article = getArticleAt(articlePosition)
        // The same id is passed twice to `SingleArticleFlow`, and the referrer is fixed to the
        // news-briefing origin.
        val articleId = getArticleIdAt(articlePosition)
        (requireActivity() as ToFlowNavigatable).onFlow(
            NavigationFlow.SingleArticleFlow(
                article,
                articleId,
                articleId,
                referrer = ArticleOrigin.NEWS_BRIEFING.value
            )
        )
    }

    private fun openCommentedArticle(articlePosition: Int) {
        // Only the article's `id` is passed on to the comments flow.
        val article = getArticleAt(articlePosition)
        (requireActivity() as ToFlowNavigatable).onFlow(NavigationFlow.CommentsFlow(article.id))
    }

    private fun openTopic(topicKey: String, topicName: String) {
        (requireActivity() as ToFlowNavigatable).onFlow(
            NavigationFlow.SingleTopicFlow(topicKey, topicName)
        )
    }

    private fun showSavedSnackbar(isArticleSaved: Boolean) {
        // Skipped while the activity is finishing, since the snackbar would attach to a view that
        // is going away.
        if (requireActivity().isFinishing) {
            return
        }
        val message = if (isArticleSaved) {
            TeaserTextsR.string.teaser_list_saved_articles
        } else {
            TeaserTextsR.string.teaser_list_removed_from_saved_articles
        }
        SnackbarHelper.show(binding.root, getString(message))
    }

    private fun showList() {
        binding.welveRixList.visibility = View.VISIBLE
    }

    private fun hideList() {
        binding.welveRixList.visibility = View.GONE
    }

    private fun refreshItem(position: Int) {
        // A null payload makes RecyclerView rebind the whole item rather than apply a partial
        // update.
        teaserListAdapter.notifyItemChanged(position, null)
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun submitArticles(newArticles: List<ArticleItem>) {
        teaserListAdapter.submitList(newArticles)
    }

    /**
     * Loading passes 0 to the error view, Error passes 1, and Content passes -1 before showing the
     * list. Empty leaves the error view as it was; it hides the list and clears it. Only Content
     * and Empty change the list's visibility.
     */
    override fun render(model: WelveRixStore.WelveRixState) {
        when (model) {
            WelveRixStore.WelveRixState.Empty -> showEmptyState()
            is WelveRixStore.WelveRixState.Error -> binding.errorView.applyErrorType(1)
            WelveRixStore.WelveRixState.Loading -> binding.errorView.applyErrorType(0)
            is WelveRixStore.WelveRixState.Content -> {
                binding.errorView.applyErrorType(-1)
                showArticles(model.articles)
            }
        }
    }

    private fun showArticles(articles: List<ArticleItem>) {
        showList()
        submitArticles(articles)
    }

    private fun showEmptyState() {
        hideList()
        // Submitting an empty list clears stale items, so an earlier result cannot come back when
        // the list is shown again.
        submitArticles(emptyList())
    }

    /**
     * An exhaustive `when` on labels. `OpenTopic` and `OpenTag` both go to `openTopic`, passing
     * `activityTitle` or `tagName` respectively as the shown name.
     */
    fun handleSideEffect(sideEffect: WelveRixStore.WelveRixLabel) =
        when (sideEffect) {
            is WelveRixStore.WelveRixLabel.OpenArticle -> openArticle(sideEffect.position)
            is WelveRixStore.WelveRixLabel.OpenCommentedArticle -> openCommentedArticle(sideEffect.position)
            is WelveRixStore.WelveRixLabel.OpenTopic -> openTopic(sideEffect.topicKey, sideEffect.activityTitle)
            is WelveRixStore.WelveRixLabel.ShowArticleSavedSnackBar -> showSavedSnackbar(sideEffect.isArticleSaved)
            is WelveRixStore.WelveRixLabel.NotifyItemUpdated -> refreshItem(sideEffect.position)
            WelveRixStore.WelveRixLabel.OpenLoginDialog -> navigateToSignIn()
            is WelveRixStore.WelveRixLabel.OpenTag -> openTopic(sideEffect.topicKey, sideEffect.tagName)
        }

    /**
     * Each call adds one more subscriber to `eventSubject`; the returned `Disposable` ends that
     * subscription.
     */
    override fun events(observer: Observer<ViewEvent>): Disposable = eventSubject.subscribe(observer)

    /**
     * Every `ViewEvent` goes through here, from adapter clicks and from the error view's try-again
     * button.
     */
    fun emitEvent(event: ViewEvent) = eventSubject.onNext(event)

    /**
     * Attaching with a lifecycle lets the observer tie the callback to that lifecycle.
     */
    fun observeAuth(fragment: Fragment?, lifecycle: Lifecycle, callback: AuthListener) {
        loginObserver.attach(fragment, lifecycle, callback)
    }

    fun registerBackCallback(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) {
        // The back handler receives the activity, which may be null if called while detached.
        backPressHandler.bind(fragmentActivity, lifecycle, onBackPressed)
    }
}
