/*
 * Runs the sign-in entry screen: it draws store states in render and sends user input as
 * AuthEntryAction values through a subject that the view model subscribes to via events. Store
 * events reach handleSideEffect. That method moves to registration or email login on the nested
 * nav controller, opens web content on the activity-level controller, or switches the email check
 * between busy and editable. A ViewPager2 of value propositions, built from the configured user
 * features, opens on the page that matches the sign-in origin and moves on by itself after a
 * delay. onViewCreated must set ssoEventOrigin before the view model binds, because rendering
 * Initial reads it.
 */
package com.jaltevio.auth.ui.base

import com.jaltevio.auth.ui.base.AuthEntryStore as EmailAuthContract
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import auth.RegistrationValuePropositionItem
import auth.SocialNetwork
import app.res.ids.LayoutIds
import app.res.ids.StringRes
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.OnboardingBinding as FragmentAuthEntryBinding
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.navigation.model.WebContentType
import app.repository.AppConfig
import deeplink.DeepLink
import app.resources2.BackPressHandler
import app.resources2.ColorLayerResources
import app.resources2.Drawables
import shared.AuthExceptionHandler
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import app.config.UserFeature
import config.FlavorConfig
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import auth2.LoginService
import app.account.LoginObserver
import app.navigation2.navigateAndPopUp
import app.navigation2.navigateIfNotCurrent
import app.navigation2.navigateToDirections
import app.ui.loading.ProgressDialogHelper
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.ui.util.SystemBarHelper
import theme.isDarkTheme
import app.valuelist.ValueAdapter
import viewutils.createClickableLink
import app.ui.views.viewBinding

/**
 * Works as both the view renderer and the event source for AuthEntryViewModel, which binds it in
 * onViewCreated with the view lifecycle.
 */
class AuthEntryFragment : BaseAuthEntryFragment(LayoutIds.fragment_auth_entry),
    ViewRenderer<EmailAuthContract.State>,
    ViewEvents<AuthEntryAction> {
    /**
     * Wrapped into UserClickOnGoogleLogin whenever the Google button is tapped, so it must be
     * assigned before social networks are shown.
     */
    lateinit var loginActivityRepository: LoginService

    /**
     * Read only once, when valueProposals is first accessed, to decide which feature pages exist
     * and in what order.
     */
    lateinit var configRepository: AppConfig

    /**
     * Only its theme is used, and it is passed to ValueAdapter for the value pages.
     */
    lateinit var flavorConfig: FlavorConfig

    /**
     * Copied from navArgs in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ssoEventOrigin: SsoEventOrigin

    /**
     * Controller of the activity's primary NavHostFragment, unlike findNavController(), which
     * resolves the nested graph hosting this fragment; it is assigned at the end of onViewCreated.
     */
    private lateinit var activityNavController: NavController

    private val disposables = BackPressHandler()
    /**
     * Carries the login request built in launchLogin.
     */
    private val subscriptions = LoginObserver()

    private val binding by viewBinding(FragmentAuthEntryBinding::bind)

    /**
     * One owner lazy is shared by the store, extras and factory providers, so all three resolve
     * the same owner; LazyThreadSafetyMode.NONE skips locking, so first access must happen on a
     * single thread.
     */
    private val viewModel: AuthEntryViewModel by run {
        val entryOwnerLazy =
            lazy(LazyThreadSafetyMode.NONE, EntryOwnerProvider(EntryFragmentProvider(this)))
        createViewModelLazy(
            AuthEntryViewModel::class,
            EntryStoreProvider(entryOwnerLazy),
            EntryExtrasProvider(null, entryOwnerLazy),
            EntryFactoryProvider(this, entryOwnerLazy)
        )
    }
    /**
     * Hot subject: actions dispatched before the view model subscribes through events are not
     * replayed.
     */
    private val eventSubject = PublishSubject<AuthEntryAction>()

    /**
     * Parsed from the fragment arguments on first access; ssoOrigin from it is passed to every
     * auth destination opened here.
     */
    private val navArgs by NavArgsLazy(AuthEntryFragmentArgs::class, EntryArgumentsProvider(this))

    /**
     * Makes the privacy and terms phrases inside the text clickable and dispatches the matching
     * action; handleSideEffect opens the web content when the corresponding event arrives.
     */
    private fun setupPolicyLinks(textView: TextView) {
        val privacyPolicyPart = resources.getString(StringRes.registration_privacy_highlight)
        val termsPart = resources.getString(StringRes.registration_terms_highlight)

        textView.setLinkTextColor(
            ContextCompat.getColor(
                requireContext(), ColorLayerResources.BackgroundLayer_HighlightedForeground
            )
        )
        textView.createClickableLink(
            privacyPolicyPart to { dispatchEvent(AuthEntryAction.OpenPrivacyPolicy) },
            termsPart to { dispatchEvent(AuthEntryAction.OpenTerms) },
            underline = false,
        )
    }

    /**
     * Paints the system bars in the brand fill and asks for light status-bar appearance only when
     * the activity is not in dark theme; it runs from onCreate, where the activity is already
     * attached.
     */
    private fun applySystemBars() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(
                requireActivity(),
            ),
        )

        SystemBarHelper.setLightStatusBars(
            requireActivity().window,
            isLightAppearance = !requireActivity().isDarkTheme(),
        )
    }

    /**
     * Pressing Done on the keyboard sends the field's text through onImeAction. The hard cast
     * below requires the grandparent fragment to be an AuthContainerFragment; any other hierarchy
     * throws ClassCastException.
     */
    private fun setupEmailInput() {
        binding.emailLayout.editText?.setOnEditorActionListener { textView, actionId, _ ->
            onImeAction(actionId, textView.text.toString())
        }

        (parentFragment?.parentFragment as AuthContainerFragment).hideBackArrow()
    }

    /**
     * Always hides the loading spinner first. A null or empty list hides the Google button;
     * otherwise names are compared in lowercase, so "Google" or "GOOGLE" shows the button and
     * wires its click, and other names are ignored. If the list is non-empty but has no Google
     * entry, the button keeps whatever visibility it had.
     */
    private fun bindSocialNetworks(socialNetworks: List<SocialNetwork>?) {
        binding.progressBar.visibility = View.GONE

        if (socialNetworks == null || socialNetworks.isEmpty()) {
            binding.googleLoginButton.visibility = View.GONE
        }

        socialNetworks?.forEach {
            when (it.name.lowercase()) {
                "google" -> with(binding.googleLoginButton) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        dispatchEvent(
                            AuthEntryAction.UserClickOnGoogleLogin(
                                loginActivityRepository
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Error display is handed off to AuthExceptionHandler, anchored on the login group.
     */
    private fun showAuthError(authException: AuthException) {
        AuthExceptionHandler.showError(authException, binding.loginGroup, requireActivity())
    }

    /**
     * Locks the email field and hides the keyboard before showing the blocking progress dialog;
     * enableEmailInput undoes both the lock and the dialog.
     */
    private fun showCheckingEmail() {
        binding.emailLayout.editText?.let { editTextView ->
            editTextView.isEnabled = false
            val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(editTextView.windowToken, 0)
        }
        ProgressDialogHelper.show(requireActivity(), StringRes.trinity_mirror_check_email_availability)
    }

    /**
     * Determines the entitlement associated with [ssoEventOrigin].
     *
     * The entitlement is used to determine the position of pager page.
     *
     * @return position in pager associated with [ssoEventOrigin].
     */
    private fun indexOfEntitlementFor(ssoEventOrigin: SsoEventOrigin) = when {
        // Saved Articles.
        ssoEventOrigin is SsoEventOrigin.SavedArticles
                || ssoEventOrigin == SsoEventOrigin.InFeedPlacement(Trigger.SaveArticles)
        -> {
            // InFeedPlacement is matched by equality, so only the SaveArticles trigger lands here,
            // not other in-feed placements.
            findPositionOf(UserFeature.SAVE_ARTICLES)
        }

        // Commenting.
        ssoEventOrigin is SsoEventOrigin.Comments
                || ssoEventOrigin == SsoEventOrigin.InFeedPlacement(Trigger.Commenting)
        -> {
            findPositionOf(UserFeature.COMMENTING)
        }

        // Personalisation (Follow Topics, Authors etc.)
        ssoEventOrigin is SsoEventOrigin.Authors
                || ssoEventOrigin is SsoEventOrigin.Topics
                || ssoEventOrigin is SsoEventOrigin.Edit
                || ssoEventOrigin is SsoEventOrigin.LatestNews
                || ssoEventOrigin is SsoEventOrigin.ArticlePrimaryTagPlacement
                || ssoEventOrigin == SsoEventOrigin.InFeedPlacement(Trigger.Personalise)
        -> {
            findPositionOf(UserFeature.FOLLOW_TOPICS)
        }

        // Share Subscription.
        ssoEventOrigin is SsoEventOrigin.Subscription
        -> {
            // If the matched feature is not among the configured pages, findPositionOf also falls
            // back to page 0.
            findPositionOf(UserFeature.SHARE_SUBSCRIPTION_APP)
        }

        else -> {
            // First page by default.
            0
        }
    }

    /**
     * Stops the pager's inner list from joining nested scrolling with the surrounding layout; the
     * as? cast does nothing if the first child is not a RecyclerView.
     */
    private fun disableNestedScrolling() {
        // ViewPager2 hosts its pages in an internal RecyclerView, which is its first child.
        val recyclerView = binding.valuesPager[0]
        (recyclerView as? RecyclerView)?.isNestedScrollingEnabled = false
    }

    /**
     * Maps a feature to its page index, or 0 when absent. For example, with pages [COMMENTING,
     * SAVE_ARTICLES], SAVE_ARTICLES gives 1, while FOLLOW_TOPICS gives -1 from indexOfFirst, which
     * takeIf turns into null and then 0.
     */
    private fun findPositionOf(entitlement: UserFeature) =
        valueProposals
            .indexOfFirst { it.entitlement == entitlement }
            .takeIf { it != -1 }
            ?: 0

    /**
     * Reverses showCheckingEmail by making the field editable again and closing the progress
     * dialog.
     */
    private fun enableEmailInput() {
        binding.emailLayout.editText?.isEnabled = true
        ProgressDialogHelper.dismiss()
    }

    /**
     * Called each time render receives Initial and passes on the origin read from navArgs.
     */
    private fun requestSsoLogin() {
        dispatchEvent(AuthEntryAction.SetupSocialLogin(ssoEventOrigin))
    }

    /**
     * Returning true consumes only the Done action; any other IME action returns false, so the
     * system's default handling still applies.
     */
    private fun onImeAction(actionId: Int, text: String): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dispatchEvent(AuthEntryAction.CheckEmailAddress(text))
            return true
        }
        return false
    }

    // Pops the activity back stack when shouldPopBackstack is set.
    private fun handleLoginResult(userInfo: UserInfo?, shouldPopBackstack: Boolean) {
        // When the store reports a user, the login is forwarded through the grandparent
        // AuthContainerFragment along with the origin from navArgs.
        if (userInfo != null) {
            val authContainerFragment =
                parentFragment?.parentFragment as AuthContainerFragment
            launchLogin(authContainerFragment, userInfo, navArgs.ssoOrigin)
        }
        if (shouldPopBackstack) {
            val navHostFragment =
                requireActivity().supportFragmentManager.primaryNavigationFragment as NavHostFragment
            // Pops the activity-level graph, not the nested graph that findNavController() would
            // return.
            activityNavController.popBackStack()
        }
    }

    /**
     * Reads the current destination id before navigating, and the !! throws if there is none.
     * popUpTo with inclusive removes this screen, so Back from the email check skips it.
     */
    private fun navigateToEmailCheck(email: String) {
        val thisId = this@AuthEntryFragment.findNavController().currentDestination!!.id
        val directions = AuthEntryFragmentDirections.actionAccountCreated(email = email, navArgs.ssoOrigin)
        findNavController().navigateIfNotCurrent(
            directions.actionId, directions.arguments,
            navOptions {
                popUpTo(thisId) { inclusive = true }
            }
        )
    }

    /**
     * Built once per fragment instance, in the order that configRepository lists features;
     * features without a case are dropped. For example, [COMMENTING, OTHER, FOLLOW_TOPICS] gives
     * two pages, at indices 0 and 1. Building it reads resources, so it needs an attached context.
     */
    private val valueProposals: List<RegistrationValuePropositionItem> by lazy {
        val list = mutableListOf<RegistrationValuePropositionItem>()
        configRepository.userFeatures().forEach { feature ->
            val item = when (feature) {
                UserFeature.SHARE_SUBSCRIPTION_APP -> RegistrationValuePropositionItem(
                    title = resources.getString(
                        StringRes.value_proposition_register_title_share_app
                    ),
                    subtitle = resources.getString(
                        StringRes.value_proposition_register_subtitle_share_app
                    ),
                    image = Drawables.ic_value_share_subscription,
                    entitlement = feature,
                    isFlavoredIcon = true,
                    backgroundColor = ColorLayerResources.BrandLayer_Fill,
                    textColor = ColorLayerResources.BrandLayer_Foreground
                )
                UserFeature.COMMENTING -> RegistrationValuePropositionItem(
                    title = resources.getString(
                        StringRes.value_proposition_register_title_commenting
                    ),
                    subtitle = resources.getString(
                        StringRes.value_proposition_register_subtitle_commenting
                    ),
                    image = Drawables.ic_value_comment,
                    entitlement = feature,
                    isFlavoredIcon = true,
                    backgroundColor = ColorLayerResources.DecorativeTwoLayer_Fill,
                    textColor = ColorLayerResources.DecorativeTwoLayer_Foreground
                )
                UserFeature.FOLLOW_TOPICS -> RegistrationValuePropositionItem(
                    title = resources.getString(
                        StringRes.value_proposition_register_title_personalise
                    ),
                    subtitle = resources.getString(
                        StringRes.value_proposition_register_subtitle_personalise
                    ),
                    image = Drawables.ic_value_personalise,
                    entitlement = feature,
                    isFlavoredIcon = true,
                    backgroundColor = ColorLayerResources.DecorativeThreeLayer_Fill,
                    textColor = ColorLayerResources.DecorativeThreeLayer_Foreground
                )
                UserFeature.SAVE_ARTICLES -> RegistrationValuePropositionItem(
                    title = resources.getString(
                        StringRes.value_proposition_register_title_read_later
                    ),
                    subtitle = resources.getString(
                        StringRes.value_proposition_register_subtitle_read_later
                    ),
                    image = Drawables.ic_value_saved_articles,
                    entitlement = feature,
                    isFlavoredIcon = true,
                    backgroundColor = ColorLayerResources.DecorativeFourLayer_Fill,
                    textColor = ColorLayerResources.DecorativeFourLayer_Foreground
                )
                else -> {
                    null
                }
            }
            if (item != null) {
                list.add(item)
            }
        }
        list
    }

    /**
     * Bound to the main looper, so autoScrollTask touches the pager on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Moves forward one page and wraps at the end. With four pages, lastIndex is 3, so page 2 goes
     * to 3 and page 3 goes back to 0. With no pages, lastIndex is -1, the test fails, and the
     * position stays 0.
     */
    private val autoScrollTask = Runnable {
        with(binding.valuesPager) {
            val newPosition = if (currentItem < valueProposals.lastIndex) currentItem + 1 else 0
            setCurrentItem(newPosition)
        }
    }

    /**
     * Starts at initialPosition and keeps the auto-scroll cycle going: each page change schedules
     * the next advance.
     */
    private fun setupValuePager(initialPosition: Int) {
        with(binding.valuesPager) {
            adapter = ValueAdapter(
                flavorConfig.theme,
                valueProposals,
                LayoutIds.view_value_item
            )
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

            // Posted so the initial page is set after the pager has laid out with its new adapter.
            post {
                setCurrentItem(initialPosition)
            }
        }

        // Each page change restarts the auto-scroll delay.
        binding.valuesPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Clearing before posting keeps at most one advance pending. A manual swipe
                // therefore restarts the full delay, and the task's own setCurrentItem fires this
                // callback again, which chains the next advance.
                handler.removeCallbacks(autoScrollTask)
                handler.postDelayed(autoScrollTask, DELAY_TIME_IN_MILLIS)
            }
        })

        // The empty configure callback only creates one tab per page, which serves as the page
        // indicator kept in sync with the pager.
        TabLayoutMediator(binding.valuesTabs, binding.valuesPager) { _, _ -> }.attach()
    }

    /**
     * Registration and email login move within the nested graph and carry the entered email and
     * origin; privacy and terms open on the activity-level controller; the progress event switches
     * the field between locked and editable.
     */
    fun handleSideEffect(sideEffect: EmailAuthContract.Event) {
        when (sideEffect) {
            is EmailAuthContract.Event.OpenRegistration -> {

                findNavController().navigateToDirections(
                    AuthEntryFragmentDirections.actionRegisterEmail(
                        email = sideEffect.email,
                        ssoOrigin = navArgs.ssoOrigin
                    )
                )
            }

            is EmailAuthContract.Event.OpenEmailLogin -> {
                findNavController().navigateToDirections(
                    AuthEntryFragmentDirections.actionLoginEmail(
                        email = sideEffect.email,
                        ssoOrigin = navArgs.ssoOrigin,
                        displayBackButton = true
                    )
                )
            }

            EmailAuthContract.Event.OpenPrivacyPolicy -> {
                activityNavController.navigateAndPopUp(
                    DeepLink.WebContent2(
                        WebContentType.PRIVACY_POLICY
                    )
                )
            }
            EmailAuthContract.Event.OpenTerms -> {
                activityNavController.navigateAndPopUp(
                    DeepLink.WebContent2(
                        WebContentType.TERMS_AND_CONDITIONS
                    )
                )
            }

            is EmailAuthContract.Event.EmailAvailabilityCheckFail -> showAuthError(sideEffect.authException)
            is EmailAuthContract.Event.EmailAvailabilityCheckProgressState -> when {
                // True locks the field and shows the dialog; false re-enables the field and
                // dismisses the dialog.
                sideEffect.inProgress -> showCheckingEmail()
                else -> enableEmailInput()
            }

            is EmailAuthContract.Event.InvalidEmailAddress -> {
                // The message is resolved against the current context and shown as the email
                // field's error text.
                binding.emailLayout.error = sideEffect.errorMassage.resolveMessage(requireContext())
            }
        }
    }

    /**
     * Each subscriber receives only actions dispatched after it subscribes.
     */
    override fun events(observer: Observer<AuthEntryAction>): Disposable = eventSubject.subscribe(observer)

    fun dispatchEvent(event: AuthEntryAction) {
        eventSubject.onNext(event)
    }

    /**
     * Initial triggers a new SSO setup request each time it is rendered; Show, Error and Logged
     * map onto the binding, error and login handlers.
     */
    override fun render(model: EmailAuthContract.State) {
        when (model) {
            EmailAuthContract.State.Initial -> requestSsoLogin()
            is EmailAuthContract.State.Show -> bindSocialNetworks(model.socialNetworks)
            is EmailAuthContract.State.Error -> showAuthError(model.authException)
            is EmailAuthContract.State.Logged -> handleLoginResult(
                model.userInfo,
                model.shouldPopBackstack
            )
        }
    }

    /**
     * Hands the fragment, user info and origin to the login observer in one request.
     */
    fun launchLogin(
        fragment: Fragment?,
        userInfo: UserInfo?,
        ssoEventOrigin: SsoEventOrigin
    ) {
        subscriptions.sendLoginRequest(fragment, userInfo, ssoEventOrigin)
    }

    /**
     * The result listener is registered in onCreate so that a registration result sent while this
     * screen sits on the back stack is delivered when it returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBars()
        // Only a RESULT_OK stored under "request_result" reacts: the view model is re-initialised,
        // then the email check opens. A missing EMAIL_KEY makes the !! throw.
        setFragmentResultListener(REGISTRATION_RESULT) { _, bundle ->
            if (bundle.getInt("request_result") == Activity.RESULT_OK) {
                viewModel.dispatchInit()
                val email = bundle.getString(EMAIL_KEY)!!
                navigateToEmailCheck(email)
            }
        }
    }

    /**
     * Pending auto-scroll runs are removed before the view goes away, because the task reads
     * binding.valuesPager.
     */
    override fun onDestroyView() {
        handler.removeMessages(0)
        handler.removeCallbacks(autoScrollTask)

        super.onDestroyView()
    }

    /**
     * Order matters here: ssoEventOrigin is set before the view model binds and before the pager
     * picks its starting page from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupEmailInput()
        setupPolicyLinks(binding.subscriptionTerms)

        ssoEventOrigin = navArgs.ssoOrigin

        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())

        setupValuePager(indexOfEntitlementFor(ssoEventOrigin))

        // The activity's primary navigation fragment must be a NavHostFragment, or this cast
        // throws.
        activityNavController =
            (requireActivity().supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

        disableNestedScrolling()
    }

    companion object {
        /**
         * Five seconds between automatic page advances, counted again after every page change.
         */
        private const val DELAY_TIME_IN_MILLIS: Long = 5000
        /**
         * Fragment result key this screen listens on; the sender must put the email under
         * EMAIL_KEY and the outcome under "request_result".
         */
        const val REGISTRATION_RESULT = "register_email_request"
        const val EMAIL_KEY = "email"
    }
}
