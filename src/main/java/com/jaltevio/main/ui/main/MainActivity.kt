/*
 * Hosts the tabbed main screen: it builds the bottom navigation menu from the enabled tabs, binds
 * it to the nav host's NavController, and sends launch intents (view links, app shortcuts, media
 * extras) to the right destination. User actions become UiEvent values on a publish subject, and
 * the view model subscribes to them through events() after bindView. The mini player fragment is
 * attached or detached as player state is collected from the view model while the activity is
 * started. In onCreate the order matters: the binding is inflated first, then navController is set
 * in setupBottomNavigation, and only after that can notices, fragment callbacks and later
 * overrides that read it run.
 */
package com.jaltevio.main.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import bottomnav.setupWithNavController
import collectors.collectWithLifecycle
import com.jaltevio.main.ui.main.MainStore.MainState
import com.jaltevio.main.ui.main.MainStore.ShortcutEvent
import com.jaltevio.topic.ui.TeaserListView
import com.jaltevio.topic.ui.page.TopicFragment
import deeplink.DeepLink
import podcast.res.PodcastDimens.podcast_mini_player_height
import app.ui.views.ThemeDrawables
import app.ui.views.hide
import app.ui.views.show
import app.navigation2.NavigationFlow
import app.navigation2.FlowNavigator
import app.navigation2.NavigationIds.editFlow
import app.navigation2.NavigationIds.homeFeedFlow
import app.navigation2.NavigationIds.myAccountFlow
import app.navigation2.NavigationIds.myNewsFlow
import app.navigation2.NavigationIds.podcastFlow
import app.navigation2.NavigationIds.premiumFlow
import app.navigation2.NavigationIds.puzzlesFlow
import app.navigation2.FlowListener
import flows.FullScreenPlaceHolder
import app.navigation2.navigate as navigateTo
import flows.safeNavigate
import insets.StatusBarInsets
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import activity.result.ActivityResultHandler
import logging.Logger
import messages.Messagable
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.core.view.ViewEvents
import notifications.NotificationsRepository
import app.feed.NotificationScreen
import playback.MediaController
import playback.PlaybackReleasable
import app.player.MiniPlayerControlsFragment
import rating.ConsentDialog
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import app.main.res.ViewIds.bnvMain
import app.main.res.ViewIds.emailVerificationFragment
import app.main.res.ViewIds.frMainNavHost
import app.main.res.ViewIds.jwPlayerFragment
import app.main.res.ViewIds.mcvMediaMiniPlayer
import app.main.res.ViewIds.youtubeFragment
import app.main.res.StringIds
import shortcuts.ShortcutsManager
import stores.AccountCreatedStoreFactory
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.ui.util.SnackbarHelper
import app.ui.util.ViewFadeAnimator
import app.navigation3.ConfigSync
import appupdate.AppUpdater
import app.feed.view.ArticleTextResolver

/**
 * Represents the main UI logic class for tabbed navigation app.
 *
 */
class MainActivity :
    HiltMainActivity(),
    ViewEvents<UiEvent>,
    ViewRenderer<MainState>,
    FlowListener,
    Messagable,
    PlaybackReleasable,
    ConfigSync.Listener,
    AppUpdater.Listener,
    TeaserListView {

    /**
     * Receives every ACTION_VIEW intent, both the launch intent in onPostCreate and later ones in
     * onNewIntent.
     */
    @Inject
    lateinit var linkDispatcherDelegate: ActivityResultHandler

    /**
     * Refreshed with false once per onCreate through startUmpFlow.
     */
    @Inject
    lateinit var umpNavigatable: ConfigSync

    /**
     * Checks for an update in onCreate with this activity as listener, receives every activity
     * result, and is detached and destroyed in onDestroy.
     */
    @Inject
    lateinit var reachAppUpdateManager: AppUpdater

    /**
     * Registered as a lifecycle observer in attachMiniPlayer and removed in onDestroy; release()
     * reads its current media item to pick a screen.
     */
    @Inject
    lateinit var audioPlayback: MediaController

    /**
     * Updated with the grant result of permission requests using codes 111 to 114.
     */
    @Inject
    lateinit var notificationRepository: NotificationsRepository

    /**
     * The IO dispatcher used to launch the status bar job.
     */
    @Inject
    lateinit var ioContext: CoroutineDispatcher

    /**
     * Assigned once in setupBottomNavigation, whose isInitialized check stops a second setup;
     * isEmailVerificationDestination, the navigate helpers and onConfigurationChanged all read it,
     * so they must not run before that assignment.
     */
    private lateinit var navController: NavController

    /**
     * Inflated on first access without locking, so it must only be touched from the main thread;
     * setContentView in onCreate is its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, MainBindingInflater(this))
    /**
     * Created once in attachMiniPlayer and kept; show and hide attach and detach the same instance
     * instead of replacing it.
     */
    private var miniPlayerFragment: MiniPlayerControlsFragment? = null
    /**
     * Shared view pool returned through viewHolder; a new one is set in setupRecycledViewPool and
     * it is cleared in onDestroy.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Resolved through the activity's ViewModelStore, so the same view model instance outlives
     * recreate() and configuration changes.
     */
    private val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this),
    )

    /**
     * Gets the NavController in setupBottomNavigation; onFlow hands every navigation flow to it.
     */
    private val flowHandler: FlowNavigator = FlowNavigator()

    /**
     * Runs at construction, before onCreate, so nothing here may touch views or injected fields.
     */
    init {
        Logger.instance.debug("DEBUG: >>>>>>>>>>>>>>>> START")
        AccountCreatedStoreFactory.register(this)
    }

    /**
     * Every postEvent goes here; as a publish subject it gives each event only to observers
     * already subscribed through events(), and nothing is replayed to later ones.
     */
    private val eventSubject = PublishSubject<UiEvent>()

    /**
     * Sets up the bottom navigation menu and the nav controller.
     */
    private fun setupBottomNavigation(navConfig: UiState.NavConfig, savedInstanceState: Bundle?) {
        // A second call keeps the existing menu and controller instead of rebuilding them.
        if (::navController.isInitialized) return

        binding.bnvMain.apply {
            // Clearing first keeps repeated adds from duplicating items.
            menu.clear()
            // Podcast, premium and puzzle tabs are kept only when their config flag is on, and
            // every other entry is always kept; take then caps the list at the view's
            // maxItemCount, so with all flags on any entries past that limit are dropped. The
            // index is the position after filtering and serves both as the menu order and for
            // getItem.
            BottomNavItem
                .entries
                .filter {
                    when (it.destinationId) {
                        podcastFlow -> navConfig.isPodcastTabEnabled
                        premiumFlow -> navConfig.isPremiumTabEnabled
                        puzzlesFlow -> navConfig.isPuzzleTabEnabled
                        else -> true
                    }
                }
                .take(maxItemCount)
                .forEachIndexed { index, item ->
                    menu.add(Menu.NONE, item.destinationId, index, item.titleResId)
                    // Items are added in order after the clear, so position index is the item just
                    // added.
                    menu.getItem(index).apply {
                        icon = ThemeDrawables.getDrawable(
                            this@MainActivity,
                            item.iconResId,
                        )
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                    }
                }
        }

        // The cast throws if the nav host container is missing or holds another fragment type.
        navController =
            (supportFragmentManager.findFragmentById(frMainNavHost) as NavHostFragment)
                .navController
        // Each selection posts a NavigationItemSelected event; toTab throws for item ids it does
        // not list.
        binding.bnvMain.setupWithNavController(
            navController,
        ) { item: MenuItem -> postEvent(UiEvent.NavigationItemSelected(item.toTab())) }
        flowHandler.setNavController(navController)

        // Only a fresh launch picks the tab from intent extras; after recreation
        // onRestoreInstanceState restores the saved tab instead.
        if (savedInstanceState == null) {
            Logger.instance.debug("onCreate, savedInstanceState == null, intent.extra -> ${intent.extras}")

            val itemId = resolveMenuItemId(intent.extras)
            binding.bnvMain.selectedItemId = itemId
            // Shortcut launches also post a tracking event for the tab opened.
            if (isShortcutIntent(intent)) {
                dispatchTabOpened(itemId)
            }
        }
    }

    private fun setupStatusBar() {
        // Runs on the injected dispatcher inside lifecycleScope, so the wait for the root view's
        // top inset is cancelled when the activity is destroyed.
        lifecycleScope.launch(ioContext) {
            val rootView = binding.root.rootView
            StatusBarInsets.awaitTopInset(rootView)
        }
    }

    /**
     * Shows the media playback controls at the bottom of the screen
     *
     * @param animate Flag indicating whether animation should be applied
     */
    private fun showPlaybackControls(animate: Boolean) {
        Logger.instance.debug("showPlaybackControls")

        // Nothing to do when the mini player is already visible
        if (miniPlayerFragment?.isVisible == true) return

        // Does nothing until attachMiniPlayer has created the fragment.
        miniPlayerFragment?.let {
            supportFragmentManager.run {
                commit {
                    attach(it)
                }
            }

            with(binding.miniPlayerBinding.mcvMiniPlayer) {
                visibility = View.VISIBLE
                // Alpha is reset to 1 first, so the non-animated path always ends fully opaque and
                // the animated one starts from 0.
                resetViewAlpha(this)
                if (animate) {
                    alpha = 0f
                    // The mini player height from resources is handed to the fade-in animator
                    // along with the view.
                    val miniPlayerHeight = this@MainActivity.resources.getDimensionPixelSize(
                        podcast_mini_player_height,
                    )
                    ViewFadeAnimator.animateIn(this, miniPlayerHeight)
                }
            }
        }
    }

    private fun showConsentDialog() {
        ConsentDialog.show(this)
    }

    private fun handleShortcutIntent(intent: Intent) {
        // Only intents carrying a topic key open a single topic flow; a missing title becomes an
        // empty string.
        intent.getStringExtra("topicKey")?.let { topic ->
            val topicTitle = intent.getStringExtra("activityTitle") ?: ""
            onFlow(NavigationFlow.SingleTopicFlow(topic, topicTitle))
            // Replacing the intent means later reads of it no longer see the topic key.
            setIntent(Intent()) // consume the intent
        }
    }

    private fun dispatchTabOpened(menuItemId: Int) {
        // Home feed maps to HOME_FEED_OPENED and edit to EDIT_OPENED; any other tab, for example
        // podcasts, is also tracked as HOME_FEED_OPENED.
        val eventId = when (menuItemId) {
            homeFeedFlow -> ShortcutEvent.HOME_FEED_OPENED
            editFlow -> ShortcutEvent.EDIT_OPENED
            else -> ShortcutEvent.HOME_FEED_OPENED
        }
        postEvent(UiEvent.ShortcutsTracked(eventId))
    }

    /**
     * Shows or hides the playback controls depending on the player state.
     *
     * @param playerState The updated playback state.
     */
    private fun updateMediaPlayerState(playerState: MediaPlayerState) {
        // Driven by the playerState collector set up in onCreate.
        if (playerState.displayed) showPlaybackControlsAnimated() else hidePlaybackControls()
    }

    private fun MenuItem.toTab(): MainTab =
        when (this.itemId) {
            homeFeedFlow -> MainTab.HOME
            myNewsFlow -> MainTab.MY_NEWS
            premiumFlow -> MainTab.PREMIUM
            podcastFlow -> MainTab.PODCASTS
            puzzlesFlow -> MainTab.PUZZLES
            myAccountFlow -> MainTab.SETTINGS
            else -> error("Unknown item")
        }

    private fun releaseUpdateManager() {
        // The listener is cleared before destroy so no callback reaches this activity during
        // teardown.
        reachAppUpdateManager.setListener(null)
        reachAppUpdateManager.destroy()
    }

    private fun resolveMenuItemId(extras: Bundle?): Int =
        extras?.let {
            // The keys are tested in a fixed order and the first true one wins; extras with both
            // .my_news and .podcasts true give myNewsFlow. Absent keys read as false, so null
            // extras or no true key fall back to homeFeedFlow.
            when {
                it.getBoolean(".home_feed") -> homeFeedFlow
                it.getBoolean(".my_news") -> myNewsFlow
                it.getBoolean(".edit") -> editFlow
                it.getBoolean(".premium") -> premiumFlow
                it.getBoolean(".podcasts") -> podcastFlow
                it.getBoolean(".puzzles") -> puzzlesFlow
                else -> homeFeedFlow
            }
        } ?: homeFeedFlow

    /**
     * Reads navController, so it needs setupBottomNavigation to have run.
     */
    private fun isEmailVerificationDestination(): Boolean =
        navController.currentDestination?.id == emailVerificationFragment

    private fun isFullScreenFragment(fragment: Fragment): Boolean = fragment is FullScreenPlaceHolder

    private fun Intent.hasMediaExtra(): Boolean = extras?.let {
        // True only when a media bundle exists and it holds a non-null mediaId.
        it.containsKey(KEY_MEDIA) && it.getBundle(KEY_MEDIA)?.getString("mediaId") != null
    } ?: false

    /**
     * A fragment counts as root by type, or any fragment counts while the current destination is
     * email verification.
     */
    private fun isRootFragment(fragment: Fragment): Boolean =
        fragment is TopicFragment ||
            fragment is NavHostFragment ||
            fragment is DialogFragment ||
            fragment is MiniPlayerControlsFragment ||
            isEmailVerificationDestination()

    private fun isShortcutIntent(intent: Intent): Boolean = ShortcutsManager.isShortcutIntent(intent)

    /**
     * A null destination id is never a player destination.
     */
    private fun isPlayerDestination(fragmentId: Int?): Boolean =
        fragmentId == jwPlayerFragment || fragmentId == youtubeFragment

    private fun startUmpFlow() = umpNavigatable.refresh(false)

    private fun registerFragmentCallbacks() {
        // Passing true also reports fragments in child managers, such as those inside the nav
        // host.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?,
                ) {
                    // The next layout change under root slides from the bottom, with the nav host
                    // and bottom bar left out of the slide.
                    val slide =
                        Slide(Gravity.BOTTOM)
                            .excludeTarget(frMainNavHost, true)
                            .excludeTarget(bnvMain, true)
                    TransitionManager.beginDelayedTransition(binding.root, slide)
                    // Full-screen fragments are checked first and hide the bar; other non-root
                    // fragments show it, and root fragments leave it unchanged.
                    when {
                        isFullScreenFragment(f) -> binding.bnvMain.hide()
                        !isRootFragment(f) -> binding.bnvMain.show()
                    }
                }
            },
            true,
        )
    }

    private fun navigateToArticle(articleId: String) =
        navController.navigateTo(
            DeepLink.ExternalArticle(articleId = articleId),
            navOptions {
                popUpTo(navController.graph.findStartDestination().id) {
                    inclusive = false
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            },
        )

    private fun navigateToMedia(mediaId: String, mediaType: String?) {
        // Only "podcast" and "textToSpeech" navigate; text-to-speech opens the article with the
        // media id as its article id, and any other or null type does nothing.
        when (mediaType) {
            "podcast" -> navigateToPodcast(mediaId)
            "textToSpeech" -> navigateToArticle(mediaId)
        }
    }

    private fun navigateToPodcast(mediaId: String) {
        navController.navigateTo(
            DeepLink.PodcastEpisode(mediaId = mediaId),
            navOptions {
                popUpTo(navController.graph.findStartDestination().id) {
                    inclusive = false
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            },
        )
    }

    private fun handleMediaIntent(intent: Intent) {
        intent.extras?.getBundle(KEY_MEDIA)?.let { bundle ->
            val mediaId = bundle.getString("mediaId") ?: return
            val mediaType = bundle.getString("mediaType")
            navigateToMedia(mediaId, mediaType)
        }
    }

    /**
     * Clears the intent data when the activity was launched from history
     * or when the intent carries media extras.
     */
    private fun clearConsumedIntentData() {
        // Bitmask test for the launched-from-history flag; when set, the intent's data is dropped.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            intent.data = null
        }

        // Intents with a media extra lose their data as well.
        if (intent.hasMediaExtra()) {
            intent.data = null
        }
    }

    private fun resetViewAlpha(view: View?) {
        view?.alpha = 1f
    }

    private fun showRatingPrompt() {
        // The app label fills the placeholder in both the rate title and the rate message.
        val appName = getString(applicationInfo.labelRes)

        ConsentDialog
            .rate(this)
            .installDays(-1)
            .remindInterval(30)
            .launchTimes(3)
            .showNeverButton(false)
            .appContinuesMessageRes(
                String.format(
                    resources.getString(StringIds.rate_title),
                    appName,
                ),
            )
            .appContinueBtnMessageRes(
                String.format(
                    resources.getString(StringIds.rate_message),
                    appName,
                ),
            )
            .build()
    }

    private fun setupUpdateManager() {
        // The check is started before this activity is registered as listener.
        reachAppUpdateManager.checkForUpdate()
        reachAppUpdateManager.setListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // First use of binding, so the views exist before any setup below.
        setContentView(binding.root)

        // Runs before onPostCreate dispatches the launch intent, so that dispatch sees the cleared
        // data.
        clearConsumedIntentData()

        setupStatusBar()
        setupUpdateManager()
        showRatingPrompt()

        // One snapshot of the view state drives the setup steps below.
        val uiState = viewModel.viewState

        // Must come before the notice navigation and fragment callbacks, which use navController.
        setupBottomNavigation(uiState.navConfigOptions, savedInstanceState)
        setupRecycledViewPool()

        // A pending auth error notice opens the notice centre at once.
        uiState.authErrorNotification?.let { notice ->
            navController.safeNavigate(DeepLink.NoticeCentre(notice))
        }

        registerFragmentCallbacks()

        // The consent dialog is only offered when the network is available.
        if (uiState.isNetworkAvailable) showConsentDialog()

        startUmpFlow()

        // Connects this view to the view model for the essenty lifecycle.
        viewModel.bindView(this, essentyLifecycle())

        // Reads the view state again, so the mini player matches the state after binding.
        attachMiniPlayer(viewModel.viewState.isMiniPlayerDisplayed)

        // Player state is applied only while the activity is at least STARTED.
        collectWithLifecycle(
            viewModel.playerState,
            lifecycleOwner = this,
            collector = ::updateMediaPlayerState,
            minActiveState = Lifecycle.State.STARTED,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the observer registration made in attachMiniPlayer.
        lifecycle.removeObserver(audioPlayback)
        releaseUpdateManager()
        setRecycledViewPool(null)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // View links go to the link dispatcher; otherwise a media extra opens the media screen,
        // and any other intent selects a tab from its extras. The activity's stored intent is not
        // replaced here.
        when (intent.action) {
            Intent.ACTION_VIEW -> linkDispatcherDelegate.handleResult(this, intent)
            else -> {
                if (intent.hasMediaExtra()) {
                    handleMediaIntent(intent)
                } else {
                    val itemId = resolveMenuItemId(intent.extras)
                    binding.bnvMain.selectedItemId = itemId
                    if (isShortcutIntent(intent)) {
                        dispatchTabOpened(itemId)
                    }
                }
            }
        }
    }

    // Activity configuration change
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Player screens keep the activity across configuration changes; any other destination
        // rebuilds it, and the selected tab comes back through saved state.
        if (isPlayerDestination(navController.currentDestination?.id)) {
            // player screens are not recreated
        } else {
            recreate()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs after onCreate, so navigation is ready when the launch intent's link or shortcut is
        // handled.
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                Logger.instance.debug("onPostCreate -> dispatch link")
                linkDispatcherDelegate.handleResult(this, intent)
            }

            else -> {
                if (isShortcutIntent(intent)) {
                    Logger.instance.debug("onPostCreate -> isShortcutIntent")
                    handleShortcutIntent(intent)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val isMiniPlayerVisible = miniPlayerFragment?.isVisible == true
        // Saves the mini player visibility and the selected tab before the framework's own state.
        outState.putBoolean("miniPlayer", isMiniPlayerVisible)
        outState.putInt("selectedTab", binding.bnvMain.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key reads as 0, so the positive check skips restoring when nothing was saved.
        val tabId: Int = savedInstanceState.getInt("selectedTab")
        if (tabId > 0) {
            binding.bnvMain.selectedItemId = tabId
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Codes 111 to 114 share one path; only the first result counts, and an empty result
        // array, as when the request is cancelled, counts as denied. No tracking event is posted
        // when no screen matches the code.
        when (requestCode) {
            111,
            112,
            113,
            114,
            -> {
                val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                notificationRepository.updatePermissionGranted(granted)
                notificationRepository.syncPermissionState()
                NotificationScreen.fromRequestCode(requestCode)
                    ?.let { screen -> postEvent(UiEvent.NotificationsPermissionTrack(screen, granted)) }
            }
        }
    }

    override fun onDownloadProgress(bytesDownloaded: Long, totalBytesToDownload: Long) {
        Logger.instance.debug("#onProgressUpdate: %s out of %s.", bytesDownloaded, totalBytesToDownload)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.instance.debug("#onActivityResult reqCode=$requestCode, result=$resultCode")

        // Only the media manager request starts a job, while the update manager sees every result.
        if (requestCode == MEDIA_MANAGER_UPDATE_ID) {
            lifecycleScope.launch(block = ActivityResultJob(requestCode, resultCode, data))
        }

        reachAppUpdateManager.onActivityResult(requestCode, resultCode)
    }

    /**
     * Shows a snackbar with the specified message and a button to peform the specified action.
     *
     * @param message The message to display in the snackbar.
     * @param btnMessage The message to display in the button.
     * @param onBtnClicked The listener for button click events.
     */
    fun showSnackbarWithAction(message: String, btnMessage: String, onBtnClicked: View.OnClickListener?) {
        SnackbarHelper.showWithAction(
            binding.clMain,
            binding.bnvMain,
            message,
            btnMessage,
            onBtnClicked,
        )
    }

    /**
     * Posts a user interaction event to the subscribers.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key interaction posts a UserInteraction event.
        postEvent(UiEvent.UserInteraction)
    }

    override fun onImmediateUpdateDeclined() {
        Logger.instance.debug("#onImmediateUpdateCancelled")
        // Declining an immediate update finishes the activity and removes its task.
        finishAndRemoveTask()
    }

    override fun onFlexibleUpdateDeclined() {
        Logger.instance.debug("#onFlexibleUpdateCancelled")
    }

    /**
     * Called when an update has been downloaded.
     * Shows a snackbar whose button completes the update.
     */
    override fun onUpdateDownloaded() {
        Logger.instance.debug("#onDownloadCompleted")
        val downloadCompletedMessage = getString(StringIds.snackbar_download_completed_message)
        val downloadCompletedBtn = getString(StringIds.snackbar_download_completed_btn)

        // The snackbar button finishes installing the downloaded update.
        showSnackbarWithAction(downloadCompletedMessage, downloadCompletedBtn) {
            reachAppUpdateManager.completeUpdate2()
        }
    }

    override val viewHolder: RecyclerView.RecycledViewPool?
        get() = recycledViewPool

    fun setRecycledViewPool(p: RecyclerView.RecycledViewPool?) {
        recycledViewPool = p
    }

    fun showPlaybackControlsAnimated() {
        showPlaybackControls(animate = true)
    }

    fun hidePlaybackControls() {
        Logger.instance.debug("hidePlaybackControls")
        with(binding) {
            miniPlayerBinding.mcvMiniPlayer.visibility = View.GONE
            miniPlayerFragment?.let {
                supportFragmentManager.run {
                    commit { detach(it) }
                }
            }
        }
    }

    private fun setupRecycledViewPool() {
        // A fresh pool is made on each onCreate, with a per-view-type cap taken from
        // ArticleTextResolver, keyed by the view type's ordinal.
        setRecycledViewPool(RecyclerView.RecycledViewPool())
        viewHolder?.apply {
            ArticleTextResolver.viewHolders.forEach {
                setMaxRecycledViews(it.viewType.ordinal, it.maxViews)
            }
        }
    }

    /**
     * Displays a message to the user
     *
     * @param message The message to display.
     */
    override fun showMessage(message: String) {
        SnackbarHelper.showAnchored(binding.clMain, binding.bnvMain, message)
    }

    /**
     *
     * Shows a message and give an option to undo
     *
     * @param message message to show user
     * @param dismissBtnMessage message for the dismiss button text
     * @param undoClickListener listener to interact with the undoBtn
     *
     */
    override fun showUndo(
        message: String,
        dismissBtnMessage: String,
        undoClickListener: View.OnClickListener,
    ) {
        SnackbarHelper.showWithDismiss(
            binding.clMain,
            binding.bnvMain,
            message,
            dismissBtnMessage,
            undoClickListener,
        )
    }

    /**
     * Displays an informational message to the user
     *
     * @param message The message to display.
     */
    override fun showInfo(message: String) {
        SnackbarHelper.showTintedAnchored(binding.clMain, binding.bnvMain, message)
    }

    /**
     * State is not rendered here; setup reads viewState directly instead.
     */
    override fun render(model: MainState) = Unit

    override fun events(observer: Observer<UiEvent>): Disposable = eventSubject.subscribe(observer)

    fun postEvent(event: UiEvent) = eventSubject.onNext(event)

    override fun onFlow(flow: NavigationFlow) = flowHandler.navigate(flow)

    override fun release() {
        // With no current media item nothing happens; otherwise its media type picks the podcast
        // or article screen.
        audioPlayback.getCurrentMediaItem()?.run {
            val mediaType = mediaMetadata.extras?.getString("mediaType")
            Logger.instance.tag("Media").debug("navigateToMediaScreen, mediaId: $mediaId")
            navigateToMedia(mediaId, mediaType)
        }
    }

    /**
     * Success hides the privacy progress bar and failure shows it.
     */
    override fun onSuccess() = binding.pbMainMyPrivacy.hide()

    override fun onFailure() = binding.pbMainMyPrivacy.show()

    private fun attachMiniPlayer(isMiniPlayerDisplayed: Boolean) {
        // The fragment is created once; it is placed into the mini player container in one
        // reordering-allowed transaction, then detached in that same transaction when the player
        // is not displayed, or made visible and shown without animation.
        if (miniPlayerFragment == null) {
            miniPlayerFragment = MiniPlayerControlsFragment()
        }

        miniPlayerFragment?.let {
            supportFragmentManager.run {
                commit {
                    setReorderingAllowed(true)
                    replace(mcvMediaMiniPlayer, it)
                    if (!isMiniPlayerDisplayed) {
                        detach(it)
                    } else {
                        with(binding.miniPlayerBinding.mcvMiniPlayer) { visibility = View.VISIBLE }
                        showPlaybackControls(animate = false)
                    }
                }
            }
        }

        // Added on every call; onDestroy removes it.
        lifecycle.addObserver(audioPlayback)
    }

    companion object {
        /**
         * Request code matched in onActivityResult, and the bundle key read by the media intent
         * helpers.
         */
        private const val MEDIA_MANAGER_UPDATE_ID = 200
        private const val KEY_MEDIA = "media"
    }
}
