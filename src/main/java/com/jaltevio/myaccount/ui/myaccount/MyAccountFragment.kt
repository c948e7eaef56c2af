/*
 * Draws the account settings screen and turns each button tap into a MyAccountIntent for the view
 * model. It redraws from the view model's uiState and carries out navigation for each event the
 * view model emits, removing each event once handled. Account status picks one of three header
 * panels and sets signedIn, which later decides what the main button does and which premium
 * description shows. onCreate registers an auth listener that shows auth errors, and onViewCreated
 * starts the collectors, colours the system bar, binds listeners and restores the scroll position.
 * An "account_deleted" flag in this screen's back stack saved state starts the account-deleted
 * flow and is reset to false when that event is handled.
 */
package com.jaltevio.myaccount.ui.myaccount

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import auth.callbacks.AuthListener
import com.bumptech.glide.Glide
import com.jaltevio.domain.model.MyNotificationsTrigger
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.AuthException
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.myaccount.R
import app.binding2.FragmentMyAccountBinding
import com.jaltevio.navigation.model.WebContentType
import app.navigation3.ConfigSync
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLink
import features.areCataloguesEnabled
import flows.collectWithLifecycle
import app.ui.util.SystemBarHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import app.account.LoginObserver
import app.navigation2.NavigationFlow
import app.navigation2.navigateToDirections
import auth.AccountStatus
import shared.AuthExceptionHandler
import app.theme2.ThemePickerCompanion
import app.account3.AccountSession
import app.theme2.ThemePicker
import app.theme2.ThemePrefs
import app.ui.views.setGone
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding

@AndroidEntryPoint
class MyAccountFragment :
    HiltMyAccountFragment(R.layout.fragment_my_account) {
    /**
     * Read only by the premium button, through isSignedIn(), which is a separate source from the
     * signedIn field.
     */
    @Inject lateinit var subscriptionRepository: AccountSession
    /**
     * Used only to call refresh(true) when an OpenEuPrivacyConsent event arrives, in place of
     * navigating.
     */
    @Inject lateinit var umpNavigation: ConfigSync

    /**
     * viewModel is scoped to this fragment, while sharedViewModel is scoped to the activity, so
     * its scrollPosition outlives a rebuild of this fragment.
     */
    private val viewModel: MyAccountViewModel by viewModels()
    private val sharedViewModel: ThemePickerCompanion by activityViewModels()
    /**
     * Receives the lifecycle and auth callback passed through observeAccountState.
     */
    private val disposables = LoginObserver()
    private val binding by viewBinding {
        FragmentMyAccountBinding.bind(
            it
        )
    }
    /**
     * Set by the three show*State methods: true for Registered and LoggedIn, false for
     * Unregistered. It is read by the main button's click handler and by updatePremiumSection.
     */
    private var signedIn = false

    /**
     * Passes the fragment, lifecycle and callback unchanged to LoginObserver.attach.
     */
    fun observeAccountState(fragment: Fragment?, lifecycle: Lifecycle, callback: AuthListener) {
        disposables.attach(fragment, lifecycle, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before any view exists. onAuthError reads binding.root, so it
        // needs the view to exist when an error is delivered.
        this.observeAccountState(
            fragment = this,
            lifecycle = lifecycle,
            callback = object : AuthListener {
                // A successful sign-in needs no action here; this listener only handles errors.
                override fun onSignedIn(userInfo: UserInfo, ssoEventOrigin: SsoEventOrigin) {}

                override fun onAuthError(authException: AuthException) {
                    AuthExceptionHandler
                        .showError(authException, binding.root, requireActivity())
                }
            }
        )
    }

    /**
     * Most buttons send one fixed intent. The exceptions are the notifications button, which
     * navigates directly; the main button, which branches on signedIn; and the premium button,
     * which branches on the session's isSignedIn().
     */
    private fun bindClickListeners() {
        binding.userOptionsBinding.btnMyNotifications.setOnClickListener {
            navigateToFlow(
                NavigationFlow.MyNotificationsFlow(trigger = MyNotificationsTrigger.SETTINGS)
            )
        }
        binding.userOptionsBinding.btnDarkMode.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenDarkModeDialog)
        }
        // signedIn comes from the last drawn state. For example, Registered or LoggedIn sends
        // Logout, and Unregistered sends OpenLoginOrRegister.
        binding.signInOrLogoutButton.setOnClickListener {
            if (signedIn) {
                viewModel.handleIntent(MyAccountIntent.Logout)
            } else {
                viewModel.handleIntent(MyAccountIntent.OpenLoginOrRegister)
            }
        }
        // A signed-in session sends OpenManage, and any other case opens the subscription flow
        // with the SETTINGS trigger.
        binding.premiumBinding.btnPremiumMember.setOnClickListener {
            if (subscriptionRepository.isSignedIn()) {
                viewModel.handleIntent(MyAccountIntent.OpenManage)
            } else {
                viewModel.handleIntent(MyAccountIntent.OpenSubscription(SubscriptionTrigger.SETTINGS))
            }
        }
        binding.premiumBinding.btnAlreadyPremiumMember.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.AlreadyPremiumUser)
        }
        binding.userOptionsBinding.btnMyDetails.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenMyDetails)
        }
        binding.userOptionsBinding.btnReadingList.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenMyReadingHistory)
        }
        binding.preferencesBinding.btnAiNotice.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenAiNotice)
        }
        binding.userOptionsBinding.btnComments.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenMyComments)
        }
        binding.userOptionsBinding.btnAccessibility.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenAccessibilitySettings)
        }
        // The share text is formatted with this app's package name. The OpenAppShareOptions
        // handler later expects an Intent in event.data.
        binding.preferencesBinding.btnShare.setOnClickListener {
            viewModel.handleIntent(
                MyAccountIntent.OpenShareApp(
                    getString(R.string.share_app_text, requireActivity().packageName)
                )
            )
        }
        binding.preferencesBinding.btnTermsAndConditions.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenTermsConditions)
        }
        binding.userOptionsBinding.btnMyPrivacy.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenMyPrivacy)
        }
        binding.preferencesBinding.btnPrivacyPolicy.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenPrivacyPolicy)
        }
        binding.preferencesBinding.btnContactUs.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenFeedback)
        }
        binding.userOptionsBinding.btnMyPrivacy.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenMyPrivacy)
        }
        // This button sits in the extras layout, which updateUi shows only while dev mode is
        // enabled.
        binding.myAccountExtrasBinding.btnDevOptions.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenDevOptions)
        }
        binding.preferencesBinding.btnVersion.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.VersionClicked)
        }
    }

    /**
     * Runs on every uiState emission. The account-status branch goes first because it sets
     * signedIn, and updatePremiumSection, called last, reads signedIn.
     */
    private fun updateUi(state: MyAccountUiState) {
        when (state.userState.accountStatus) {
            AccountStatus.Unregistered -> {
                showUnregisteredState()
            }

            AccountStatus.Registered -> {
                showRegisteredState()
            }

            AccountStatus.LoggedIn -> {
                showLoggedInState(state.userState)
            }
        }

        binding.preferencesBinding.tvVersion.text = state.currentAppVersion
        // Comment visibility follows isCommentingEnabled on every update.
        binding.userOptionsBinding.btnComments.setVisibleIf {
            (state.isCommentingEnabled)
        }

        // With dev mode on, the endpoint text and the extras are shown. Otherwise the whole extras
        // layout is hidden.
        if (state.devMode.enabled) {
            showCatalogueLinks(state.devMode.apiEndPoint)
        } else {
            binding.extrasLayout.setGone()
        }
        updatePremiumSection(state)
    }

    /**
     * Covers three cases. If subscribing is disabled, the section is hidden. If the user is
     * subscribed, the texts offer manage and use-premium. If not, they offer membership and
     * already-premium. Only the subscribed case depends on signedIn, for the description text.
     */
    private fun updatePremiumSection(state: MyAccountUiState) {
        if (state.isSubscribeEnabled) {
            if (state.isSubscribed) {
                binding.premiumBinding.btnPremiumMember.text = resources.getString(R.string.settings_premium_manage)
                binding.premiumBinding.btnAlreadyPremiumMember.text =
                    resources.getString(R.string.settings_premium_use_premium)
                // Only the description text changes here. The already-premium button itself is
                // hidden by showLoggedInState and showRegisteredState, and shown only by
                // showUnregisteredState.
                if (signedIn) {
                    binding.premiumBinding.tvAlreadyPremiumDesc.text =
                        resources.getString(R.string.settings_premium_use_premium_desc_after_login)
                } else {
                    binding.premiumBinding.tvAlreadyPremiumDesc.text =
                        resources.getString(R.string.settings_premium_use_premium_desc)
                }
            } else {
                binding.premiumBinding.btnPremiumMember.text = resources.getString(R.string.settings_premium_member_text)
                binding.premiumBinding.btnAlreadyPremiumMember.text =
                    resources.getString(R.string.settings_already_premium_text)
                binding.premiumBinding.tvAlreadyPremiumDesc.text =
                    resources.getString(R.string.settings_already_premium_desc)
            }
            binding.premiumBinding.root.setVisible()
        } else {
            binding.premiumBinding.root.setGone()
        }
    }

    /**
     * Applies the brand-fill system bar colour to the activity. It is called on each
     * onViewCreated.
     */
    private fun initSsoSession() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity())
        )
    }

    /**
     * Runs on every uiState emission while dev mode is on, so the click listeners are set again
     * each time. The catalogue buttons are only ever made visible here and never hidden.
     */
    private fun showCatalogueLinks(apiEndPoint: String) {
        binding.myAccountExtrasBinding.tvApiEndpoint.text = apiEndPoint
        binding.extrasLayout.visibility = View.VISIBLE
        binding.myAccountExtrasBinding.btnNotificationsDevOptions.setOnClickListener { openTeasers(it) }
        // A null context, when the fragment is detached, skips the catalogue buttons.
        context?.let {
            // Catalogue shortcuts are only offered where the context allows them
            if (areCataloguesEnabled(it)) {
                binding.myAccountExtrasBinding.btnTeasersCatalogue.run {
                    isVisible = true
                    setOnClickListener { openTeasersCatalogue(it) }
                }
                binding.myAccountExtrasBinding.btnArticleCatalogue.run {
                    isVisible = true
                    setOnClickListener { openArticleCatalogue(it) }
                }
            }
        }
    }

    /**
     * Opens the push-notification dev options destination.
     */
    private fun openTeasers(view: View) {
        return this.findNavController().navigateToDirections(
            navDirections = MyAccountFragmentDirections.actionToPushNotificationsDevOptions()
        )
    }

    /**
     * Opens the teaser catalogue destination.
     */
    private fun openTeasersCatalogue(view: View) {
        return this.findNavController().navigateToDirections(
            navDirections = MyAccountFragmentDirections.actionToTeaserCatalogue()
        )
    }

    /**
     * Opens the article catalogue destination.
     */
    private fun openArticleCatalogue(view: View) {
        return this.findNavController().navigateToDirections(
            navDirections = MyAccountFragmentDirections.actionToArticleCatalogue()
        )
    }

    /**
     * Shows only the logged-in panel and hides the other two, so exactly one of the three header
     * panels is visible after any status update.
     */
    private fun showLoggedInState(userInfo: UserInfo) {
        this.signedIn = true
        binding.userOptionsBinding.btnMyDetails.visibility = View.VISIBLE
        binding.signInOrLogoutButton.text = resources.getString(R.string.myaccount_logout)
        binding.premiumBinding.btnAlreadyPremiumMember.setGone()
        binding.loggedBinding.apply {
            tvSsoEmail.text = userInfo.email
            llAccountsView.setAccounts(userInfo.providers)
            // An empty imageUrl sets the default avatar directly. Otherwise Glide shows that same
            // drawable as a placeholder while it loads the image and crops it to a circle.
            if (userInfo.imageUrl.isNotEmpty()) {
                Glide.with(requireActivity())
                    .load(userInfo.imageUrl)
                    .placeholder(R.drawable.ic_myaccount_default_avatar)
                    .circleCrop()
                    .into(ivSsoAvatar)
            } else {
                ivSsoAvatar.setImageResource(R.drawable.ic_myaccount_default_avatar)
            }
        }
        binding.notLoggedBinding.root.setGone()
        binding.notVerifiedBinding.root.setGone()
        binding.loggedBinding.root.setVisible()
    }

    /**
     * Unregistered is the only status that sets signedIn to false and shows the already-premium
     * button. The login button's listener is set again on each update.
     */
    private fun showUnregisteredState() {
        this.signedIn = false
        binding.userOptionsBinding.btnMyDetails.visibility = View.GONE
        binding.signInOrLogoutButton.text = resources.getString(R.string.myaccount_login)
        binding.premiumBinding.btnAlreadyPremiumMember.setVisible()
        binding.notLoggedBinding
            .ivSsoAvatar.setImageResource(R.drawable.ic_myaccount_default_avatar)
        binding.notLoggedBinding.buttonLoginOrRegister.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenLoginOrRegister)
        }
        binding.loggedBinding.root.setGone()
        binding.notVerifiedBinding.root.setGone()
        binding.notLoggedBinding.root.setVisible()
    }

    /**
     * The not-verified panel is shown and signedIn is true, so the main button logs out, but My
     * Details stays hidden, unlike the logged-in state.
     */
    private fun showRegisteredState() {
        this.signedIn = true
        binding.userOptionsBinding.btnMyDetails.visibility = View.GONE
        binding.signInOrLogoutButton.text = resources.getString(R.string.myaccount_logout)
        binding.premiumBinding.btnAlreadyPremiumMember.setGone()
        binding.notVerifiedBinding.btnAlreadyVerified.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenAlreadyVerifiedAccount)
        }
        binding.notVerifiedBinding.btnSsoMoreInfo.setOnClickListener {
            viewModel.handleIntent(MyAccountIntent.OpenMoreInfo)
        }
        binding.loggedBinding.root.setGone()
        binding.notLoggedBinding.root.setGone()
        binding.notVerifiedBinding.root.setVisible()
    }

    /**
     * The collectors are tied to viewLifecycleOwner with STARTED, so they belong to the view's
     * lifecycle, not the fragment's.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            updateUi(it)
        }

        viewModel.events.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            handleUiEvents(it)
        }

        // Reacts to the account-deleted flag stored on this screen's back stack entry
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getStateFlow("account_deleted", false)
            ?.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
                // Only a true flag sends the intent. The AccountDeleted event handler writes false
                // back, so the same flag does not start the flow twice.
                if (it) {
                    viewModel.handleIntent(MyAccountIntent.HandleAccountDeletedEvent)
                }
            }

        // Listeners are bound after the collectors start. Each one only sends an intent or
        // navigates, so the order between them does not matter.
        initSsoSession()
        bindClickListeners()

        // A null scrollPosition leaves the scroll view where it is. Otherwise it scrolls
        // vertically to the stored offset.
        sharedViewModel.scrollPosition?.let { position ->
            lifecycleScope.launch {
                binding.scrollView.scrollTo(0, position)
            }
        }
    }

    /**
     * Handles a batch of events in list order. Each event is passed to removeEvent once its branch
     * has run, including after navigation.
     */
    private fun handleUiEvents(events: List<MyAccountUiEvent>) {
        events.forEach { event ->
            when (event.eventType) {
                MyAccountEventType.AccountDeleted -> {
                    // Clears the saved-state flag before navigating, so the flag collector then
                    // sees false and does not send HandleAccountDeletedEvent again.
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        "account_deleted",
                        false
                    )
                    navigateToDestination(DeepLink.DeletedAccountNotification())
                }
                MyAccountEventType.OpenMyDetails -> {
                    navigateToAction(MyAccountFragmentDirections.actionToProfile())
                }
                MyAccountEventType.OpenMyReadingHistory -> {
                    navigateToAction(MyAccountFragmentDirections.actionToArticlesReadHistory())
                }
                MyAccountEventType.OpenMyComments -> {
                    navigateToAction(
                        MyAccountFragmentDirections.actionToMyComments()
                    )
                }
                MyAccountEventType.OpenEuPrivacyConsent -> {
                    umpNavigation.refresh(true)
                }
                MyAccountEventType.OpenAiNotice -> {
                    navigateToAction(
                        MyAccountFragmentDirections.actionToWebContent(
                            WebContentType.AI_NOTICE
                        )
                    )
                }
                MyAccountEventType.OpenTermsAndConditions -> {
                    navigateToAction(
                        MyAccountFragmentDirections.actionToWebContent(
                            WebContentType.TERMS_AND_CONDITIONS
                        )
                    )
                }
                MyAccountEventType.OpenRegistrationLogin -> {
                    val authTriggerScreen = SsoEventOrigin.MyAccount(Trigger.Screen)
                    navigateToFlow(
                        NavigationFlow.AuthFlow(authTriggerScreen)
                    )
                }
                MyAccountEventType.OpenPrivacyPolicy -> {
                    navigateToAction(
                        MyAccountFragmentDirections.actionToWebContent(
                            WebContentType.PRIVACY_POLICY
                        )
                    )
                }
                MyAccountEventType.OpenUsPrivacyOptInOptOut -> {
                    navigateToAction(MyAccountFragmentDirections.actionToUsPrivacyDialog())
                }
                MyAccountEventType.OpenFeedback -> {
                    navigateToAction(
                        MyAccountFragmentDirections.actionToFeedback()
                    )
                }
                MyAccountEventType.OpenManageActiveSubscriptions -> {
                    // A safe cast: data that is not a Uri becomes null, and openManagementUri then
                    // does nothing.
                    val managementUri = event.data as? Uri
                    openManagementUri(managementUri)
                }
                MyAccountEventType.OpenSubscriptionForm -> {
                    // A hard cast, so data that is not a SubscriptionTrigger throws a
                    // ClassCastException.
                    val value = event.data as SubscriptionTrigger
                    navigateToFlow(
                        NavigationFlow.SubscriptionFlow(value)
                    )
                }
                MyAccountEventType.OpenAppShareOptions -> {
                    // The event data must be an Intent, ready to start as it is.
                    requireActivity().startActivity(
                        event.data as Intent
                    )
                }
                MyAccountEventType.OpenDarkModeDialog -> {
                    showDarkModeDialog()
                }
                MyAccountEventType.AlreadyPremiumUser -> {
                    // Opens the auth flow with the ShareSubscription trigger instead of Screen.
                    val authTriggerScreen = SsoEventOrigin.MyAccount(Trigger.ShareSubscription)
                    navigateToFlow(
                        NavigationFlow.AuthFlow(authTriggerScreen)
                    )
                }
                MyAccountEventType.OpenDevOptions -> {
                    navigateToAction(MyAccountFragmentDirections.actionToDevOptions())
                }
                MyAccountEventType.OpenAlreadyVerifiedAccount -> {
                    val authTriggerScreen = SsoEventOrigin.MyAccount(Trigger.Screen)
                    // Same Screen trigger as OpenRegistrationLogin, but it enters the auth flow at
                    // the email login step.
                    navigateToFlow(
                        NavigationFlow.AuthFlow(authTriggerScreen, AuthEntry.LoginEmail)
                    )
                }
                // The event data must be a String, which is passed into AccountCreated as the
                // entry point into the auth flow.
                MyAccountEventType.OpenMoreInfo -> {
                    val authTriggerScreen =
                        SsoEventOrigin.MyAccount(Trigger.Screen)
                    navigateToFlow(
                        NavigationFlow.AuthFlow(
                            authTriggerScreen,
                            AuthEntry.AccountCreated((event.data) as String)
                        )
                    )
                }
                MyAccountEventType.OpenAccessibilitySettings -> {
                    navigateToAction(MyAccountFragmentDirections.actionToAccessibilitySettings())
                }
            }
            viewModel.removeEvent(event)
        }
    }

    /**
     * A null Uri does nothing. If no activity can view the Uri, the ActivityNotFoundException is
     * logged and the screen stays as it is.
     */
    private fun openManagementUri(managementUri: Uri?) {
        try {
            managementUri?.let {
                val intent = Intent(Intent.ACTION_VIEW, it)
                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            Logger.logException(e)
        }
    }

    /**
     * Returns quietly if the fragment has no activity. Otherwise it builds the picker from
     * ThemePrefs for this activity and shows it there.
     */
    private fun showDarkModeDialog() {
        val activity = this.activity ?: return
        val preference = ThemePrefs(activity)
        val themePicker = ThemePicker.createPicker(preference)
        ThemePicker.showPicker(activity, themePicker)
    }
}
