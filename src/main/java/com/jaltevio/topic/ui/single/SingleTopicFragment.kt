/*
 * Shows one topic as a screen hosting a child TopicFragment, a title, a back arrow and a follow
 * button. SingleTopicViewModel drives it: render receives SingleTopicStore.State, handleSideEffect
 * receives labels, and user actions go out as SingleTopicEvent through eventSubject, which
 * observers join via events. The first state that has a topic creates the child fragment. Later
 * states only compare isSelected with isFollowed to update the button and show a snackbar. A login
 * observer, a delayed feature-discovery prompt and a back handler that returns the scroll position
 * to the previous screen complete the flow.
 */
package com.jaltevio.topic.ui.single

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.model.auth.UserInfo
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import com.jaltevio.topic.R
import app.viewbinding.TopicDetailBinding as FragmentSingleTopicBinding
import com.jaltevio.topic.ui.page.TopicFragment
import app.repository.TopicRepository
import app.welnelin.AddTopicWelneLin
import app.welnelin.WelneLinException
import app.welnelin.WelneLinManager
import app.welnelin.WelneLinView
import app.welnelin.FeatureType
import app.resources2.BackPressHandler
import app.resources2.Strings
import app.account.LoginObserver
import auth.callbacks.AuthListener
import autherrors.AuthErrorSnackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import shortcuts.ShortcutsManager
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.jaltevio.topic.ui.single.ViewEvent as SingleTopicEvent
import viewevents.ViewEventsRegistry
import app.ui.util.FragmentViewState
import app.ui.util.SystemBarHelper
import app.ui.util.SnackbarHelper
import app.ui.util.TapTargetPromptHelper
import app.ui.util.ViewUtils
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import app.ui.views.viewBinding

/**
 * Implements ViewRenderer and ViewEvents so the view model can push state in and read events out.
 * WelneLinView lets the manager query the screen.
 */
@AndroidEntryPoint
class SingleTopicFragment :
    Hilt_SingleTopicFragment(R.layout.fragment_single_topic),
    ViewRenderer<SingleTopicStore.State>,
    ViewEvents<SingleTopicEvent>,
    WelneLinView {

    @Inject
    lateinit var topicRepository: TopicRepository

    @Inject
    lateinit var welneLinManager: WelneLinManager

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    private val binding by viewBinding(FragmentSingleTopicBinding::bind)
    private val viewModel by viewModels<SingleTopicViewModel>()
    private val args: SingleTopicFragmentArgs by navArgs()
    /**
     * Non-null once the child fragment is created or found by tag, which stops render from
     * creating it again.
     */
    private var topicFragment: Fragment? = null
    /**
     * Last isSelected value rendered; a new state that differs from it counts as a follow change.
     */
    private var isFollowed: Boolean = false
    /**
     * Stays null until the first render with a topic, and is passed as is to
     * AddTopicWelneLin.createArgs.
     */
    private var topic: Topic? = null
    /**
     * Kept so that rescheduling cancels a prompt that is still waiting.
     */
    private var welneLinJob: Job? = null
    private val backPressHandler = BackPressHandler()
    private val loginObserver = LoginObserver()

    init {
        // Runs at construction, before any lifecycle callback.
        ViewEventsRegistry.attach(this)
    }

    /**
     * Events reach only observers subscribed when sendEvent is called; nothing is replayed.
     */
    private val eventSubject: PublishSubject<SingleTopicEvent> = PublishSubject()

    companion object {
        private val TAG = SingleTopicFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached in onCreate with the fragment lifecycle. A sign-in sends the same add/remove
        // event as the follow button.
        loginObserver.attach(
            this,
            lifecycle,
            object : AuthListener {
                override fun onSignedIn(userInfo: UserInfo, ssoEventOrigin: SsoEventOrigin) {
                    sendEvent(SingleTopicEvent.OnOptionAddRemoveTopic)
                }

                override fun onAuthError(authException: AuthException) {
                    // Uses binding.root, so this needs the view to exist.
                    AuthErrorSnackbar.show(
                        authException,
                        binding.root,
                        requireActivity()
                    )
                }
            }
        )
    }

    /**
     * Clears the activity's support action bar before the view goes away.
     */
    override fun onDestroyView() {
        (activity as AppCompatActivity).setSupportActionBar(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds with the view lifecycle, so the binding follows the view, not the fragment.
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
        bindTopicView(args.activityTitle)
        registerAuthHandler()
        scheduleWelneLin()

        // On first creation only the shortcut open is tracked. On recreation the existing child is
        // looked up by tag instead.
        if (savedInstanceState == null) {
            sendTopicOpenedEvent()
        } else {
            restoreTopicFragment(args.topicKey)
        }
    }

    private fun sendTopicOpenedEvent() {
        val intent = requireActivity().intent
        // The event is sent only when the activity was started from a shortcut intent.
        if (ShortcutsManager.isShortcutIntent(intent)) {
            sendEvent(SingleTopicEvent.TrackShortcuts(SingleTopicStore.ShortcutEvent.TOPIC_OPENED))
        }
    }

    override fun render(model: SingleTopicStore.State) {
        // Example: the first state has a topic with isSelected=true, so the child is created,
        // isFollowed becomes true and the button shows unfollow, with no snackbar. A later state
        // with isSelected=false takes the second branch and shows the removed message. A state
        // with a null topic changes nothing.
        if (topicFragment == null && model.topic != null) {
            topic = model.topic
            // Rebuilds the options menu now that a topic is known.
            requireActivity().invalidateOptionsMenu()
            showTopicFragment(model.topic)
            isFollowed = model.topic.isSelected
            updateFollowButtonText()
        } else if (model.topic != null && isFollowed != model.topic.isSelected) {
            isFollowed = model.topic.isSelected
            showFollowChange(model.topic.isAuthorsTopic)
        }
    }

    /**
     * Maps each store label to a one-off UI action. A label that repeats runs its action again.
     */
    fun handleSideEffect(sideEffect: SingleTopicStore.SingleTopicLabel) {
        when (sideEffect) {
            SingleTopicStore.SingleTopicLabel.ShowSnackBarErrorTopicLoading -> {
                SnackbarHelper.showTinted(
                    binding.root,
                    getString(R.string.snackbar_topic_loading_error)
                )
            }
            // Casts the activity to the flow listener, so an activity without it throws
            // ClassCastException.
            SingleTopicStore.SingleTopicLabel.ShowLoginDialog -> {
                (requireActivity() as ToFlowNavigatable).onFlow(
                    NavigationFlow.AuthFlow(
                        SsoEventOrigin.Topics(Trigger.Screen)
                    )
                )
            }
            is SingleTopicStore.SingleTopicLabel.ShowUnVerifyDialog -> {
                navigateToAccountCreated(sideEffect.email)
            }
        }
    }

    private fun showTopicFragment(topic: Topic) {
        val fragment = createTopicFragment(topic)

        // The transaction is committed only once the fragment is at least STARTED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.flTopicDetail,
                    fragment,
                    topicFragmentTag(topic.key)
                )
                .commit()
        }

        // Stored whether or not the transaction ran.
        topicFragment = fragment
    }

    private fun createTopicFragment(topic: Topic): Fragment = TopicFragment.create(
        topicKey = topic.key,
        isSubscriptionRequired = topic.subscriptionRequired
    )

    /**
     * Searches the activity's fragment manager with the same tag scheme used when adding.
     */
    private fun restoreTopicFragment(topicKey: String) {
        topicFragment = requireActivity()
            .supportFragmentManager
            .findFragmentByTag(topicFragmentTag(topicKey))
    }

    /**
     * Example: key "abc" gives "SingleTopicFragment_abc".
     */
    private fun topicFragmentTag(topicKey: String) = "${TAG}_$topicKey"

    private fun scheduleWelneLin() {
        welneLinJob?.cancel()
        // Runs in the fragment's lifecycleScope after one second. topic may still be null if no
        // state has rendered yet.
        welneLinJob = lifecycleScope.launch {
            delay(1000)

            showAddTopicDiscovery()
        }
    }

    private fun showAddTopicDiscovery() {
        val extras = AddTopicWelneLin.createArgs(topic)

        welneLinManager.show(
            this,
            FeatureType.ADD_TOPIC.id,
            extras
        )
    }

    /**
     * Shared by the back arrow and the system back handler.
     */
    private fun navigateBack() {
        requireActivity().overridePendingTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        // The result is set before popping, so the previous screen can read it.
        saveScrollPosition()
        findNavController().popBackStack()
    }

    private fun showFollowChange(isAuthorTopic: Boolean) {
        showFollowSnackbar(isAuthorTopic)
        updateFollowButtonText()
    }

    private fun saveScrollPosition() {
        // If the child manager has back stack entries, no scroll result is sent.
        if (childFragmentManager.backStackEntryCount > 0) {
            return
        }

        // Hand the scroll position back to the teaser list
        val requestKey = "teaserScrollPositionRequest"
        val key = "topicScrollPosition"
        // Sends args.position under a fixed key on the activity's fragment manager.
        requireActivity().supportFragmentManager
            .setFragmentResult(requestKey, bundleOf(key to args.position))
    }

    private fun registerAuthHandler() {
        // Only sets the system bar to the brand fill colour.
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity())
        )
    }

    private fun bindTopicView(topicName: String) {
        // Runs before any state arrives, so it shows the follow text, since isFollowed starts
        // false.
        updateFollowButtonText()

        binding.backArrow.setOnClickListener { navigateBack() }
        binding.titleLabel.text = topicName

        // Routes system back to the same path as the back arrow while the lifecycle allows it.
        backPressHandler.bind(activity, lifecycle) {
            navigateBack()
        }

        binding.followButton.setOnClickListener {
            sendEvent(SingleTopicEvent.OnOptionAddRemoveTopic)
        }
    }

    private fun showFollowSnackbar(isAuthorTopic: Boolean) {
        // Chooses among four messages: added or removed, for an author or a plain topic.
        val msg = if (isFollowed) {
            if (isAuthorTopic) getString(Strings.snackbar_author_added)
            else getString(Strings.snackbar_topic_added)
        } else {
            if (isAuthorTopic) getString(Strings.snackbar_author_removed)
            else getString(Strings.snackbar_topic_removed)
        }
        SnackbarHelper.show(
            binding.root,
            msg
        )
    }

    /**
     * Opens the auth flow at the account-created step with the given email.
     */
    private fun navigateToAccountCreated(email: String) {
        (requireActivity() as ToFlowNavigatable)
            .onFlow(
                NavigationFlow.AuthFlow(
                    ssoEventOrigin = SsoEventOrigin.Edit(Trigger.Edit),
                    authEntry = AuthEntry.AccountCreated(email),
                )
            )
    }

    private fun updateFollowButtonText() {
        binding.followButton.text = resources.getString(
            if (isFollowed) R.string.single_topic_menu_unfollow
            else R.string.single_topic_menu_follow
        )
    }

    /**
     * False in landscape, true otherwise.
     */
    val isWelneLinAvailable: Boolean
        get() = !with(ViewUtils) { resources.isLandscape() }

    override fun isTopicsTabActive(): Boolean {
        // Returns false and reports when the view is gone. Otherwise it returns the result of
        // showing the prompt at the follow button.
        return if (FragmentViewState.isViewDestroyed(this)) {
            // The prompt is shown after a delay, so the view may already be gone
            Logger.report(WelneLinException("Could not find menu item view"))
            false
        } else {
            TapTargetPromptHelper.showPrompt(
                activity = requireActivity(),
                toView = binding.followButton
            )
        }
    }

    fun sendEvent(event: SingleTopicEvent) {
        // Delivers the event at once to current subscribers.
        eventSubject.onNext(event)
    }

    /**
     * Each call adds a subscriber; the returned Disposable removes it.
     */
    override fun events(observer: Observer<SingleTopicEvent>): Disposable =
        eventSubject.subscribe(observer)
}
