/*
 * Hosts article reading, showing either one article in a child container or a ViewPager2 of
 * articles supplied by an ArticleItemProvider. The ArticleWrapperViewModel is attached in
 * onViewCreated. It pushes State into render and one-off ViewEffects into handleSideEffect, while
 * user actions go back as WrapperEvent values through eventSubject, which events exposes to
 * observers. render switches between pager and single mode and rebuilds the adapter only when the
 * provider instance changes. Page changes update the activity-scoped engagement view model, the
 * swipe counter and an idling resource, and back press hands the current pager position to the
 * list screen before popping.
 */
package com.jaltevio.article.ui.wrapper

import android.annotation.SuppressLint
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.jaltevio.article.R
import app.ui.binding2.ArticleTeaserIndexBinding
import app.ui.binding2.ArticleDetailBinding as FragmentArticleWrapperBinding
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ImageContent
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import com.jaltevio.navigation.navigateSafely
import com.jaltevio.sharedui.view.GeneralErrorView

import app.repository.Counter
import auth.callbacks.AuthListener
import common.R as CommonR
import app.feed.ArticleElementType
import customtabs.CustomTabsHelper
import customtabs.CustomTabsUtils
import deeplink.DeepLink
import article.detail.ArticleDetailFragment
import app.ui.views.DeviceUtils
import articledetail.ArticleDetailIdling
import articledetail.ArticleDetailViewModel
import errors.ArticleError
import errors.toArticleError
import app.navigation2.NavigationDirections
import app.navigation2.navigate as navigateTo
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.ui.util.SnackbarHelper
import app.ui.util.SystemBarHelper
import app.ui.util.ToolbarHelper
import app.navigation3.LinkNavigator
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import app.domain.Availability
import com.arkivanov.mvikotlin.rx.Observer
import app.analytics3.ArticleOrigin as DeepLinkOrigin
import screen.registerScreen
import shared.AuthExceptionHandler as ErrorTracker
import shared.TeaserViewModel
import app.comments3.SiteRegistry
import app.account.LoginObserver as AuthEventsDelegate
import app.resources2.BackPressHandler as BackPressDelegate
import theme.R as ThemeR
import app.ui.views.gone
import viewext.isActivityFinishing
import app.ui.views.viewBinding
import app.ui.views.visible
import viewext.visibleIf

import timber.log.Timber

import javax.inject.Inject

/**
 * Hosting screen for article navigation.
 *
 * This screen can render:
 * - A ViewPager of articles
 * - A single article
 */
class ArticleWrapperFragment :
    ArticleWrapperFragmentBase(R.layout.fragment_article_wrapper),
    ViewRenderer<ArticleWrapperContract.State>,
    ViewEvents<WrapperEvent> {

    /**
     * Bound in observeBackPress together with a lifecycle, so the back callback follows this
     * fragment's lifecycle.
     */
    private val backPressDelegate = BackPressDelegate()

    /**
     * Shared by observeAuthEvents, which attaches the listener, and handleSsoEvent, which sends
     * the login request.
     */
    private val authEventsDelegate = AuthEventsDelegate()

    /**
     * Incremented when a pager scroll starts and decremented when it returns to idle, but only
     * while its config reports enabled.
     */
    @Inject
    lateinit var articleDetailIdlingResource: ArticleDetailIdling

    @Inject
    lateinit var linkDispatcherNavigatable: LinkNavigator

    /**
     * Incremented for each selected page that is not an ad and reset when an ad page is selected.
     */
    @Inject
    lateinit var articleSwipeCounter: Counter

    /**
     * Checked by openContent before any video destination is opened.
     */
    @Inject
    lateinit var networkChecker: Availability

    private val binding by viewBinding(FragmentArticleWrapperBinding::bind)
    private val articleViewModel by viewModels<ArticleWrapperViewModel>()
    /**
     * Activity-scoped, so the same instance is shared with other fragments of the activity; it
     * receives the current article and stops tracking before leaving for a link.
     */
    private val engagementViewModel by activityViewModels<ArticleDetailViewModel>()
    private val args by navArgs<ArticleWrapperFragmentArgs>()
    /**
     * Set in setupPagerAdapter and cleared in onDestroyView; null means single-article mode or no
     * pager yet, so the page listener and onBackPressed both check its handle first.
     */
    private var pagerAdapter: ArticlePagerAdapter? = null
    /**
     * Replaced on every render from state.currentTopic and passed on to the gallery and video
     * destinations.
     */
    var topic: Topic? = null
        private set
    /**
     * Created on the first request to show it and reused after that.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Bound in onStart and unbound in onStop; openInCustomTab takes its session.
     */
    private val customTabsHelper = CustomTabsHelper()

    /**
     * Activity-scoped; receives the pager position on back press.
     */
    private val teaserViewModel by activityViewModels<TeaserViewModel>()

    init {
        registerScreen(this)
    }

    private val eventSubject: PublishSubject<WrapperEvent> = PublishSubject()

    /**
     * actionList collects the scroll states since the last idle, which lets onPageSelected tell a
     * user drag from a programmatic setCurrentItem; previousPosition stays -1 until the first page
     * is selected.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        private val actionList = mutableListOf<Int>()
        private var previousPosition: Int = -1
        private var idlingIncremented = false

        // State 0 is idle. The flag makes each scroll sequence increment exactly once and
        // decrement once. For example, dragging (1) increments, settling (2) is skipped because
        // the flag is set, and idle (0) decrements and clears the list.
        override fun onPageScrollStateChanged(state: Int) {
            if (state != 0 && !idlingIncremented && articleDetailIdlingResource.config().isEnabled()) {
                articleDetailIdlingResource.increment()
                idlingIncremented = true
            }

            // Added before the idle check, so the list holds the whole gesture while it runs and
            // is empty again after each idle.
            actionList.add(state)

            if (state == 0) {
                actionList.clear()
                if (idlingIncremented) {
                    articleDetailIdlingResource.decrement()
                    idlingIncremented = false
                }
            }
        }

        // Does nothing without an adapter. The article is handed to the engagement view model
        // first, then the handle records the position, and the position sent out is read back from
        // the handle.
        override fun onPageSelected(position: Int) {
            val adapterHandle = pagerAdapter?.handle ?: return
            engagementViewModel.setArticle(adapterHandle.getArticleAt(position))
            adapterHandle.selectPosition(position)
            sendEvent(WrapperEvent.SetCurrentPagerPosition(adapterHandle.getCurrentPosition()))

            if (!adapterHandle.isAdAt(position)) {
                articleSwipeCounter.increment()
            } else {
                articleSwipeCounter.reset()
            }

            // False on the first selection because previousPosition is still -1.
            val isPreviousAd = previousPosition > -1 &&
                adapterHandle.isAdAt(previousPosition)

            // A drag in the current gesture is required, so setCurrentItem(3, false) from render
            // never counts as a swipe. Leaving an ad page also sends no ArticleSwiped.
            if (actionList.contains(ViewPager2.SCROLL_STATE_DRAGGING) && !isPreviousAd
            ) {
                sendEvent(WrapperEvent.ArticleSwiped)
            }
            previousPosition = position
        }
    }

    /**
     * Kept as a field so onDestroyView can detach it from the toolbar.
     */
    private val navigationClickListener = View.OnClickListener {
        onBackPressed()
    }

    /**
     * Fragment setup
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here rather than in onViewCreated so the listener follows the fragment
        // lifecycle. Errors are shown on binding.container, and sign-ins are acted on only when
        // they come from SavedArticles; other origins are ignored.
        observeAuthEvents(this, lifecycle, object : AuthListener {
            override fun onAuthError(authException: AuthException) {
                ErrorTracker.showError(
                    authException = authException,
                    view = binding.container,
                    activity = requireActivity()
                )
            }

            override fun onSignedIn(userInfo: UserInfo, origin: SsoEventOrigin) {
                if (origin is SsoEventOrigin.SavedArticles) {
                    handleSsoEvent(requireActivity().supportFragmentManager, userInfo, origin)
                }
            }
        })
    }

    /**
     * Releases the action bar, the page callback, the adapter and the child fragments before
     * super.onDestroyView, so a recreated view starts with a fresh adapter and no leftover pages.
     */
    override fun onDestroyView() {
        (activity as AppCompatActivity).setSupportActionBar(null)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.viewPager.adapter = null
        pagerAdapter = null
        binding.toolbar.setNavigationOnClickListener(null)
        detachChildFragments()
        super.onDestroyView()
    }

    /**
     * Paired with the unbind in onStop, so the custom tabs connection exists only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        customTabsHelper.bind(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        customTabsHelper.unbind(requireActivity())
    }

    /**
     * The view model is attached with the view's lifecycle before args are read. An article passed
     * in args is shown at once without waiting for render, and setupViewPager runs in both modes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureWindow()
        registerAdLoadingListener()

        articleViewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())

        if (args.articleUi != null) {
            // Show a single article
            val article = getArticle()
            Timber.d(
                "onViewCreated: ArticleUi received as extra: ${article.id}"
            )
            showSingleArticle(article, utmParams = args.utmParams, referringActivity = args.referrer)
        }

        observeBackPress(activity, lifecycle) { onBackPressed() }
        setupViewPager()
    }

    fun observeAuthEvents(fragment: Fragment?, lifecycle: Lifecycle, callback: AuthListener) {
        authEventsDelegate.attach(fragment, lifecycle, callback)
    }

    fun observeBackPress(fragmentActivity: FragmentActivity?, lifecycle: Lifecycle, onBackPressed: () -> Unit) {
        backPressDelegate.bind(fragmentActivity, lifecycle, onBackPressed)
    }

    /**
     * Forwards to authEventsDelegate; onCreate calls it with the activity's fragment manager for
     * SavedArticles sign-ins.
     */
    fun handleSsoEvent(fragmentManager: FragmentManager?, userInfo: UserInfo?, ssoEventOrigin: SsoEventOrigin) {
        authEventsDelegate.sendLoginRequestWithManager(fragmentManager, userInfo, ssoEventOrigin)
    }

    /**
     * Can be reached from onArticleReady after the view is gone, hence the null check. With
     * multiple items the index toolbar stub is inflated; otherwise the plain toolbar becomes the
     * support action bar.
     */
    private fun setupToolbar() {
        if (view == null) return

        if (hasMultipleItems()) {
            ArticleTeaserIndexBinding.bind(binding.toolbarStub.inflate()).apply {
                backArrow.setOnClickListener { onBackPressed() }

                updateIndexIndicator(this)
            }
        } else {
            ToolbarHelper.setupToolbar(binding.toolbar)
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            binding.toolbar.setNavigationOnClickListener(navigationClickListener)
        }
    }

    private fun configureWindow() {
        SystemBarHelper.applySystemBarColor(
            activity = requireActivity(),
            systemBarColor = SystemBarHelper.SystemBarColor.ContentFill(requireActivity())
        )
    }

    /**
     * isSaveFromParentEnabled is false, so the pager does not restore its own saved state and the
     * position comes from render. offscreenPageLimit 1 keeps one page alive on each side.
     */
    private fun setupViewPager() {
        val itemMarginPx = resources.getDimensionPixelSize(R.dimen.article_detail_page_margin)
        binding.viewPager.run {
            isSaveFromParentEnabled = false

            setPageTransformer(MarginPageTransformer(itemMarginPx))
            offscreenPageLimit = 1

            registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * Old child fragments are removed before the new adapter is built so pages from the previous
     * provider do not linger. The adapter is tied to the view lifecycle, and notifyDataSetChanged
     * forces every page to rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupPagerAdapter(adapterHandle: ArticleItemProvider, referringActivity: String?) {
        detachChildFragments()

        pagerAdapter = ArticlePagerAdapter(
            adapterHandle,
            referringActivity,
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )

        binding.viewPager.isSaveEnabled = false

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * Navigation and fragment setup
     */

    private fun showPager() {
        binding.externalLoadingProgressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.externalLoadingProgressBar.visibility = View.GONE
    }

    /**
     * A hide request before any dialog exists returns without creating one; the dialog is built
     * only on the first show.
     */
    private fun setLoadingDialogVisible(visible: Boolean) {
        if (loadingDialog == null) {
            if (!visible) {
                return
            }
            loadingDialog = ArticleErrorDialogs.createProgressDialog(requireActivity())
        }
        if (visible) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Uses replace, so a repeated call swaps the previous detail fragment instead of stacking
     * another one. Hiding the pager also stops render from calling this again.
     */
    private fun showSingleArticle(article: ArticleUi, utmParams: String?, referringActivity: String?) {
        // Showing a single article, disable ViewPager
        binding.viewPager.gone()
        binding.singleArticleContainer.visible()

        val detailFragment = ArticleDetailFragment.newInstance(
            articleUi = article,
            utmParams = utmParams,
            referrer = referringActivity
        )

        engagementViewModel.setArticle(article)

        childFragmentManager
            .beginTransaction()
            .replace(R.id.flArticleDetailSingle, detailFragment, ArticleDetailFragment.TAG)
            .commit()
    }

    private fun navigateToDestination() {
        findNavController()
            .navigateTo(DeepLink.Username(), null)
    }

    /**
     * User interaction
     */

    fun hasMultipleItems(): Boolean = args.welveRixIndex > 0

    /**
     * Builds the toolbar, then reports the article together with the tablet flag as an
     * ArticleSelected event.
     */
    fun onArticleReady(articleUi: ArticleUi) {
        setupToolbar()
        val isTablet = DeviceUtils.isTablet(requireActivity())
        sendEvent(WrapperEvent.ArticleSelected(articleUi, isTablet))
    }

    /**
     * The host activity must implement the flow listener, because the cast throws
     * ClassCastException otherwise; tracking is stopped before the flow starts.
     */
    private fun openArticle(article: ArticleUi, utmParams: String?, referringActivity: String?) {
        Timber.tag("ArticleEngagementTracker").d("referrer: $referringActivity")

        if (referringActivity == DeepLinkOrigin.FELIZ.value) {
            engagementViewModel.stopTracking()
        } else {
            engagementViewModel.stopTracking()
        }

        (activity as ToFlowNavigatable).onFlow(
            NavigationFlow.SingleArticleFlow(
                articleUi = article,
                utmParams = utmParams,
                referrer = referringActivity
            )
        )
    }

    /**
     * Stops engagement tracking before handing the parsed URI and the link navigator to
     * CustomTabsHelper.
     */
    private fun openInCustomTab(deepLinkUrl: String) {
        val session = customTabsHelper.session()
        val customTabsIntent = CustomTabsUtils.getCustomTabsIntent(
            requireActivity(),
            session,
            ThemeR.drawable.ic_arrow_back_article,
            ThemeR.color.ContentLayer_Fill
        )
        val uri = Uri.parse(deepLinkUrl)
        engagementViewModel.stopTracking()
        CustomTabsHelper.openCustomTab(requireActivity(), customTabsIntent, uri, linkDispatcherNavigatable)
    }

    /**
     * Each dialog helper returns early while the activity is finishing. Retry sends RetryRequest,
     * and dismiss pops the navigation back stack.
     */
    private fun showRetryDialog() {
        if (isActivityFinishing(requireActivity())) {
            return
        }

        ArticleErrorDialogs.createNoArticleRetryDialog(
            context = requireActivity(),
            onRetry = { _, _ -> retryLoad() },
            onDismiss = { _, _ -> navigateBack() }
        ).show()
    }

    private fun showDismissDialog() {
        if (isActivityFinishing(requireActivity())) {
            return
        }

        ArticleErrorDialogs.createNoArticleDialog(
            context = requireActivity(),
            listener = { _, _ -> navigateBack() }
        ).show()
    }

    /**
     * Closes only the dialog and keeps this screen; handleErrorState uses it for UnsupportedLink.
     */
    private fun showDismissibleDialog() {
        if (isActivityFinishing(requireActivity())) {
            return
        }

        ArticleErrorDialogs.createNoArticleDialog(
            context = requireActivity(),
            listener = { dialog, _ -> dialog?.dismiss() }
        ).show()
    }

    private fun showErrorDialog() {
        if (isActivityFinishing(requireActivity())) {
            return
        }

        ArticleErrorDialogs.createOfflineRetryDialog(
            context = requireActivity(),
            onRetry = { _, _ -> retryLoad() },
            onDismiss = { _, _ -> navigateBack() }
        ).show()
    }

    /**
     * Offline uses the common string and Network uses this module's string; both are shown as a
     * snackbar.
     */
    private fun showFetchError(networkError: ArticleError.Connection) {
        when (networkError) {
            is ArticleError.Connection.Offline -> showErrorText(CommonR.string.offline_text)
            is ArticleError.Connection.Network -> showErrorText(
                R.string.network_error_text
            )
        }
    }

    private fun showErrorText(textResource: Int) {
        SnackbarHelper.show(
            view = binding.container,
            message = resources.getString(textResource)
        )
    }

    /**
     * Falls back to ArticleUi.empty() when args carry no article.
     */
    private fun getArticle(): ArticleUi =
        args.articleUi ?: ArticleUi.empty()

    /**
     * The refresh listener is set again each time the error view is shown, and a refresh sends
     * RetryRequest.
     */
    private fun setErrorVisible(visible: Boolean) {
        binding.articlesUnavailableView.visibleIf { visible }
        if (visible) {
            binding.articlesUnavailableView.apply {
                updateErrorType(5)
                setOnRefreshListener(object : GeneralErrorView.OnRefreshListener {
                    override fun onRefresh() {
                        sendEvent(WrapperEvent.RetryRequest)
                    }
                })
            }
        }
    }

    /**
     * Only Connection and Dialog errors are handled; any other ArticleError throws
     * IllegalArgumentException.
     */
    private fun handleError(error: ArticleError) {
        when (error) {
            is ArticleError.Connection -> showFetchError(error)
            is ArticleError.Dialog -> handleErrorState(error)
            else -> throw IllegalArgumentException("ArticleDetailActivity does not handle: $error")
        }
    }

    /**
     * LoadFailed and ContentError offer retry, Unavailable leaves the screen, and UnsupportedLink
     * keeps it.
     */
    private fun handleErrorState(errorState: ArticleError.Dialog) {
        when (errorState) {
            ArticleError.Dialog.LoadFailed -> showRetryDialog()
            ArticleError.Dialog.Unavailable -> showDismissDialog()
            ArticleError.Dialog.UnsupportedLink -> showDismissibleDialog()
            ArticleError.Dialog.ContentError -> showErrorDialog()
        }
    }

    /**
     * Navigates only when onlineContentUrl has a host that is a key in SiteRegistry.sites. A null
     * URL, a URL without a host or an unregistered host all end in the UnsupportedLink dialog.
     */
    fun navigateToArticle(article: ArticleUi) {
        if (isActivityFinishing(requireActivity())) {
            return
        }

        article.onlineContentUrl?.let { uri ->
            val isUriMatchingEndpoint = Uri
                .parse(uri)
                .host
                ?.let { host -> SiteRegistry.sites.containsKey(host) }
                ?: false

            if (isUriMatchingEndpoint) {
                val directions = NavigationDirections.actionGlobalSingleArticle(article)
                findNavController().navigate(directions)
                return
            }
        }

        handleErrorState(ArticleError.Dialog.UnsupportedLink)
    }

    /**
     * Passes an empty topic name when no topic has been rendered yet.
     */
    fun navigateToContent(content: Content) {
        val directions = ArticleWrapperFragmentDirections.actionGallery(
            content = content,
            topicName = topic?.name ?: ""
        )
        findNavController().navigate(directions)
    }

    /**
     * The offline check comes first and shows the Offline snackbar. YOUTUBE_VIDEO opens the
     * YouTube destination, and every other element type opens the JW video destination.
     */
    fun openContent(article: ArticleUi, elementType: ArticleElementType, content: Content) {
        if (!networkChecker.isAvailable()) {
            showOfflineError()
            return
        }

        when (elementType) {
            ArticleElementType.YOUTUBE_VIDEO -> {
                findNavController().navigateSafely(
                    ArticleWrapperFragmentDirections.actionYoutubeVideo(
                        articleUi = article,
                        topic = topic,
                        content = content
                    )
                )
            }

            else -> {
                findNavController().navigateSafely(
                    ArticleWrapperFragmentDirections.actionJwVideo(
                        articleUi = article,
                        topic = topic,
                        content = content
                    )
                )
            }
        }
    }

    fun openImage(imageContent: ImageContent) {
        findNavController().navigateSafely(
            ArticleWrapperFragmentDirections.actionOpenSinglePhoto(
                imageContent
            )
        )
    }

    private fun showOfflineError() {
        handleError(ArticleError.Connection.Offline)
    }

    private fun retryLoad() {
        sendEvent(WrapperEvent.RetryRequest)
    }

    /**
     * With no child back stack entries and an adapter present, the current position is handed back
     * both as a fragment result and through teaserViewModel. For example, page 4 yields
     * teaserScrollPosition 4. The navigation back stack is popped in every case.
     */
    private fun onBackPressed() {
        if (childFragmentManager.backStackEntryCount <= 0) {
            val adapterHandle = pagerAdapter?.handle
            if (adapterHandle != null) {
                // Hand the current teaser position back to the list screen
                val position = adapterHandle.getCurrentPosition()
                requireActivity().supportFragmentManager.setFragmentResult(
                    "teaserScrollPositionRequest",
                    bundleOf("teaserScrollPosition" to position)
                )
                teaserViewModel.setScrollPosition(position)
            }
        }
        findNavController().popBackStack()
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Handle side effects in the View.
     */
    fun handleSideEffect(sideEffect: ArticleWrapperContract.ViewEffect) {
        // ShowError is first converted with toArticleError and then routed through handleError;
        // EnableScrim toggles the toolbar background.
        when (sideEffect) {
            ArticleWrapperContract.ViewEffect.ShowArticleLoading -> showPager()
            ArticleWrapperContract.ViewEffect.HideArticleLoading -> hideLoading()
            ArticleWrapperContract.ViewEffect.ShowLoading -> setLoadingDialogVisible(true)
            ArticleWrapperContract.ViewEffect.HideLoading -> setLoadingDialogVisible(false)
            ArticleWrapperContract.ViewEffect.OpenUserNameDialog -> navigateToDestination()
            is ArticleWrapperContract.ViewEffect.ShowError -> handleError(sideEffect.error.toArticleError())
            is ArticleWrapperContract.ViewEffect.EnableScrim -> setToolbarBackground(sideEffect.enable)
            is ArticleWrapperContract.ViewEffect.OpenExternalLink -> openInCustomTab(sideEffect.deepLinkUrl)
            is ArticleWrapperContract.ViewEffect.OpenInternalLink -> openArticle(
                article = sideEffect.articleUi,
                utmParams = sideEffect.utmParams,
                referringActivity = sideEffect.referrer
            )
        }
    }

    /**
     * In pager mode the adapter is rebuilt only when the provider differs from the one already
     * bound, and the pager jumps without animation whenever its item differs from the start
     * position. In single mode the visible pager shows that the single article has not been added
     * yet, which keeps later renders from adding it again.
     */
    override fun render(state: ArticleWrapperContract.State) {
        topic = state.currentTopic

        when (state.displayMode) {
            ArticleWrapperContract.DisplayMode.PAGER -> {
                if (state.isLoading) {
                    showPager()
                } else {
                    hideLoading()
                }
                setErrorVisible(state.articlesLoadingFailed)

                val pagerState = state.handle
                if (pagerState != null) {
                    val currentPagerState = (binding.viewPager.adapter as? ArticlePagerAdapter)?.handle
                    if (pagerState != currentPagerState) {
                        setupPagerAdapter(pagerState, state.referrer)
                    }
                    if (pagerState.getStartPosition() != binding.viewPager.currentItem) {
                        binding.viewPager.setCurrentItem(pagerState.getStartPosition(), false)
                    }
                }
            }

            ArticleWrapperContract.DisplayMode.SINGLE -> {
                val article = state.articleUi
                if (binding.viewPager.isVisible && article != null) {
                    showSingleArticle(
                        article = article,
                        utmParams = state.utmParams,
                        referringActivity = state.referrer
                    )
                }
            }
        }
    }

    /**
     * Only logs the is_successful flag. The listener is tied to the view lifecycle, so it is
     * dropped with the view.
     */
    private fun registerAdLoadingListener() {
        parentFragmentManager.setFragmentResultListener(
            "ad_loading_result",
            this.viewLifecycleOwner
        ) { _: String, result: Bundle ->
            Timber.d("ad load successfully: ${result.getBoolean("is_successful")}")
        }
    }

    /**
     * Uses one transaction per fragment with commitAllowingStateLoss, so removal still runs when
     * it is called from onDestroyView after state has been saved.
     */
    private fun detachChildFragments() {
        val fragments = childFragmentManager.fragments
        fragments.forEach { fragment ->
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Featured articles get the foreground color and the filled circle, and other articles the
     * highlighted color and the outlined circle; the text shows args.welveRixIndex.
     */
    private fun updateIndexIndicator(binding: ArticleTeaserIndexBinding) {
        val isFeatured = getArticle().isFeatured

        with(binding) {
            teaserIndexText.setTextColor(
                when (isFeatured) {
                    true -> ContextCompat.getColor(requireActivity(), ThemeR.color.ContentLayer_Foreground)
                    false -> ContextCompat.getColor(
                        requireActivity(),
                        ThemeR.color.ContentLayer_HighlightedForeground
                    )
                }
            )

            teaserIndexBackground.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    when (isFeatured) {
                        true -> ThemeR.drawable.shape_article_index_filled_circle_background
                        false -> ThemeR.drawable.shape_article_index_circle_background
                    }
                )
            )

            teaserIndexText.text = args.welveRixIndex.toString()
        }
    }

    /**
     * Clearing the background leaves the toolbar transparent over the content.
     */
    private fun setToolbarBackground(enable: Boolean) {
        if (enable) {
            binding.toolbar.setBackgroundResource(
                R.drawable.article_detail_toolbar_bg
            )
        } else {
            binding.toolbar.background = null
        }
    }

    companion object {}

    /**
     * Returns the subscription from eventSubject; every event passed to sendEvent reaches the
     * observers subscribed at that moment.
     */
    override fun events(observer: Observer<WrapperEvent>) = eventSubject.subscribe(observer)

    fun sendEvent(event: WrapperEvent) {
        eventSubject.onNext(event)
    }
}
