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
import destinations.AppDestination
import features.areCataloguesEnabled
import flows.collectWithLifecycle
import identity.AppIdentity
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import app.account.LoginObserver
import app.navigation2.NavigationFlow
import navigation.navigateToDirections
import registration.RegistrationState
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
    @Inject lateinit var subscriptionRepository: AccountSession
    @Inject lateinit var umpNavigation: ConfigSync

    private val viewModel: MyAccountViewModel by viewModels()
    private val sharedViewModel: ThemePickerCompanion by activityViewModels()
    private val disposables = LoginObserver()
    private val binding by viewBinding {
        FragmentMyAccountBinding.bind(
            it
        )
    }
    private var signedIn = false

    fun observeAccountState(fragment: Fragment?, lifecycle: Lifecycle, callback: AuthListener) {
        disposables.observe(fragment, lifecycle, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.observeAccountState(
            fragment = this,
            lifecycle = lifecycle,
            callback = object : AuthListener {
                override fun onSignedIn(userInfo: UserInfo, ssoEventOrigin: SsoEventOrigin) {}

                override fun onAuthError(authException: AuthException) {
                    AuthExceptionHandler
                        .showError(authException, binding.root, requireActivity())
                }
            }
        )
    }

    private fun bindClickListeners() {
        binding.accountBinding.btnNotifications.setOnClickListener {
            navigateToFlow(
                NavigationFlow.MyNotificationsFlow(trigger = MyNotificationsTrigger.SETTINGS)
            )
        }
        binding.accountBinding.btnDarkMode.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenDarkMode)
        }
        binding.signInOrLogoutButton.setOnClickListener {
            if (signedIn) {
                viewModel.emit(MyAccountAction.Logout)
            } else {
                viewModel.emit(MyAccountAction.OpenLoginOrRegister)
            }
        }
        binding.premiumBinding.btnPremium.setOnClickListener {
            if (subscriptionRepository.hasActiveSubscription()) {
                viewModel.emit(MyAccountAction.OpenManageSubscriptions)
            } else {
                viewModel.emit(MyAccountAction.OpenSubscription(SubscriptionTrigger.SETTINGS))
            }
        }
        binding.premiumBinding.btnAlreadyPremiumMember.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenAlreadyPremiumMember)
        }
        binding.accountBinding.btnMyDetails.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenMyDetails)
        }
        binding.accountBinding.btnReadingHistory.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenReadingHistory)
        }
        binding.accountBinding.btnAiNotice.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenAiNotice)
        }
        binding.accountBinding.btnComments.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenMyComments)
        }
        binding.accountBinding.btnAccessibility.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenAccessibilitySettings)
        }
        binding.settingsBinding.btnShareApp.setOnClickListener {
            viewModel.emit(
                MyAccountAction.ShareApp(
                    getString(R.string.share_app_text, requireActivity().packageName)
                )
            )
        }
        binding.settingsBinding.btnTermsAndConditions.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenTermsAndConditions)
        }
        binding.settingsBinding.btnEuPrivacyConsent.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenEuPrivacyConsent)
        }
        binding.settingsBinding.btnPrivacyPolicy.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenPrivacyPolicy)
        }
        binding.settingsBinding.btnFeedback.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenFeedback)
        }
        binding.settingsBinding.btnUsPrivacy.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenUsPrivacy)
        }
        binding.extrasBinding.btnDevOptions.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenDevOptions)
        }
    }

    private fun updateUi(state: MyAccountUiState) {
        when (state.userState.registrationState) {
            RegistrationState.Unregistered -> {
                showUnregisteredState()
            }

            RegistrationState.Registered -> {
                showRegisteredState()
            }

            RegistrationState.LoggedIn -> {
                showLoggedInState(state.userState)
            }
        }

        binding.settingsBinding.tvAppVersion.text = state.currentAppVersion
        binding.accountBinding.btnComments.setVisibleIf {
            (state.isCommentingEnabled)
        }

        if (state.devMode.isEnabled) {
            showCatalogueLinks(state.devMode.apiEndPoint)
        } else {
            binding.llExtras.setGone()
        }
        updatePremiumSection(state)
    }

    private fun updatePremiumSection(state: MyAccountUiState) {
        if (state.isSubscribeEnabled) {
            if (state.isSubscribed) {
                binding.premiumBinding.btnPremium.text = resources.getString(R.string.settings_premium_manage)
                binding.premiumBinding.btnAlreadyPremiumMember.text =
                    resources.getString(R.string.settings_premium_use_premium)
                if (signedIn) {
                    binding.premiumBinding.tvPremiumDescription.text =
                        resources.getString(R.string.settings_premium_use_premium_desc_after_login)
                } else {
                    binding.premiumBinding.tvPremiumDescription.text =
                        resources.getString(R.string.settings_premium_use_premium_desc)
                }
            } else {
                binding.premiumBinding.btnPremium.text = resources.getString(R.string.settings_premium_member_text)
                binding.premiumBinding.btnAlreadyPremiumMember.text =
                    resources.getString(R.string.settings_already_premium_text)
                binding.premiumBinding.tvPremiumDescription.text =
                    resources.getString(R.string.settings_already_premium_desc)
            }
            binding.premiumBinding.root.setVisible()
        } else {
            binding.premiumBinding.root.setGone()
        }
    }

    private fun initSsoSession() {
        AppIdentity.observeLoginState(
            requireActivity(),
            AppIdentity.Config.SystemBarHelper(requireActivity())
        )
    }

    private fun showCatalogueLinks(apiEndPoint: String) {
        binding.extrasBinding.tvApiEndPoint.text = apiEndPoint
        binding.llExtras.visibility = View.VISIBLE
        binding.extrasBinding.btnTeasers.setOnClickListener { openTeasers(it) }
        context?.let {
            // Catalogue shortcuts are only offered where the context allows them
            if (areCataloguesEnabled(it)) {
                binding.extrasBinding.btnTeasersCatalogue.run {
                    isVisible = true
                    setOnClickListener { openTeasersCatalogue(it) }
                }
                binding.extrasBinding.btnArticleCatalogue.run {
                    isVisible = true
                    setOnClickListener { openArticleCatalogue(it) }
                }
            }
        }
    }

    private fun openTeasers(view: View) {
        return navigateToDirections(
            this.findNavController(),
            directions = MyAccountFragmentDirections.actionTeasers()
        )
    }

    private fun openTeasersCatalogue(view: View) {
        return navigateToDirections(
            this.findNavController(),
            directions = MyAccountFragmentDirections.actionTeasersCatalogue()
        )
    }

    private fun openArticleCatalogue(view: View) {
        return navigateToDirections(
            this.findNavController(),
            directions = MyAccountFragmentDirections.actionArticleCatalogue()
        )
    }

    private fun showLoggedInState(userInfo: UserInfo) {
        this.signedIn = true
        binding.accountBinding.btnMyDetails.visibility = View.VISIBLE
        binding.signInOrLogoutButton.text = resources.getString(R.string.myaccount_logout)
        binding.premiumBinding.btnAlreadyPremiumMember.setGone()
        binding.loggedBinding.apply {
            email.text = userInfo.email
            accountsView.setAccounts(userInfo.providers)
            if (userInfo.imageUrl.isNotEmpty()) {
                Glide.with(requireActivity())
                    .load(userInfo.imageUrl)
                    .b0(R.drawable.ic_myaccount_default_avatar)
                    .e()
                    .into(avatar)
            } else {
                avatar.setImageResource(R.drawable.ic_myaccount_default_avatar)
            }
        }
        binding.notLoggedBinding.root.setGone()
        binding.notVerifiedBinding.root.setGone()
        binding.loggedBinding.root.setVisible()
    }

    private fun showUnregisteredState() {
        this.signedIn = false
        binding.accountBinding.btnMyDetails.visibility = View.GONE
        binding.signInOrLogoutButton.text = resources.getString(R.string.myaccount_login)
        binding.premiumBinding.btnAlreadyPremiumMember.setVisible()
        binding.notLoggedBinding
            .avatar.setImageResource(R.drawable.ic_myaccount_default_avatar)
        binding.notLoggedBinding.btnSignIn.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenLoginOrRegister)
        }
        binding.loggedBinding.root.setGone()
        binding.notVerifiedBinding.root.setGone()
        binding.notLoggedBinding.root.setVisible()
    }

    private fun showRegisteredState() {
        this.signedIn = true
        binding.accountBinding.btnMyDetails.visibility = View.GONE
        binding.signInOrLogoutButton.text = resources.getString(R.string.myaccount_logout)
        binding.premiumBinding.btnAlreadyPremiumMember.setGone()
        binding.notVerifiedBinding.btnAlreadyVerified.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenAlreadyVerifiedAccount)
        }
        binding.notVerifiedBinding.btnMoreInfo.setOnClickListener {
            viewModel.emit(MyAccountAction.OpenMoreInfo)
        }
        binding.loggedBinding.root.setGone()
        binding.notLoggedBinding.root.setGone()
        binding.notVerifiedBinding.root.setVisible()
    }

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
                if (it) {
                    viewModel.emit(MyAccountAction.HandleAccountDeletedEvent)
                }
            }

        initSsoSession()
        bindClickListeners()

        sharedViewModel.scrollPosition?.let { position ->
            lifecycleScope.launch {
                binding.scrollView.scrollTo(0, position)
            }
        }
    }

    private fun handleUiEvents(events: List<MyAccountUiEvent>) {
        events.forEach { event ->
            when (event.eventType) {
                MyAccountEventType.AccountDeleted -> {
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        "account_deleted",
                        false
                    )
                    navigateToDestination(AppDestination.AccountDeletedDestination())
                }
                MyAccountEventType.OpenMyDetails -> {
                    navigateToAction(MyAccountFragmentDirections.actionMyDetails())
                }
                MyAccountEventType.OpenMyReadingHistory -> {
                    navigateToAction(MyAccountFragmentDirections.actionReadingHistory())
                }
                MyAccountEventType.OpenMyComments -> {
                    navigateToAction(
                        MyAccountFragmentDirections.actionMyComments()
                    )
                }
                MyAccountEventType.OpenEuPrivacyConsent -> {
                    umpNavigation.refresh(true)
                }
                MyAccountEventType.OpenAiNotice -> {
                    navigateToAction(
                        MyAccountFragmentDirections.actionWebContent(
                            WebContentType.AI_NOTICE
                        )
                    )
                }
                MyAccountEventType.OpenTermsAndConditions -> {
                    navigateToAction(
                        MyAccountFragmentDirections.actionWebContent(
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
                        MyAccountFragmentDirections.actionWebContent(
                            WebContentType.PRIVACY_POLICY
                        )
                    )
                }
                MyAccountEventType.OpenUsPrivacyOptInOptOut -> {
                    navigateToAction(MyAccountFragmentDirections.actionUsPrivacy())
                }
                MyAccountEventType.OpenFeedback -> {
                    navigateToAction(
                        MyAccountFragmentDirections.actionFeedback()
                    )
                }
                MyAccountEventType.OpenManageActiveSubscriptions -> {
                    val managementUri = event.data as? Uri
                    openManagementUri(managementUri)
                }
                MyAccountEventType.OpenSubscriptionForm -> {
                    val value = event.data as SubscriptionTrigger
                    navigateToFlow(
                        NavigationFlow.SubscriptionFlow(value)
                    )
                }
                MyAccountEventType.OpenAppShareOptions -> {
                    requireActivity().startActivity(
                        event.data as Intent
                    )
                }
                MyAccountEventType.OpenDarkModeDialog -> {
                    showDarkModeDialog()
                }
                MyAccountEventType.AlreadyPremiumUser -> {
                    val authTriggerScreen = SsoEventOrigin.MyAccount(Trigger.ShareSubscription)
                    navigateToFlow(
                        NavigationFlow.AuthFlow(authTriggerScreen)
                    )
                }
                MyAccountEventType.OpenDevOptions -> {
                    navigateToAction(MyAccountFragmentDirections.actionDevOptions())
                }
                MyAccountEventType.OpenAlreadyVerifiedAccount -> {
                    val authTriggerScreen = SsoEventOrigin.MyAccount(Trigger.Screen)
                    navigateToFlow(
                        NavigationFlow.AuthFlow(authTriggerScreen, AuthEntry.LoginEmail)
                    )
                }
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
                    navigateToAction(MyAccountFragmentDirections.actionAccessibility())
                }
            }
            viewModel.removeEvent(event)
        }
    }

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

    private fun showDarkModeDialog() {
        val activity = this.activity ?: return
        val preference = ThemePrefs(activity)
        val themePicker = ThemePicker.createPicker(preference)
        ThemePicker.showPicker(activity, themePicker)
    }
}
