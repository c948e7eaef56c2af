/*
 * Runs the email verification screen as an MVI view, with the view model taking this fragment as
 * both renderer and event source. A loading state makes the fragment send a VerifyEmail event
 * carrying the token from the navigation arguments. Success shows the account-created dialog,
 * confetti and a recoloured header, and each failure code maps to a dialog. All dialogs go through
 * the nested NavHostFragment, while back and close actions use the fragment's own navigation.
 * onViewCreated must therefore set nestedNavController and token before the view model is bound.
 * After success, showBackArrow keeps the back arrows hidden in both header modes.
 */
package com.jaltevio.auth.ui.accountverification

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import auth.AuthErrorCode
import com.jaltevio.auth.R
import com.jaltevio.domain.model.auth.AuthException
import config.FlavorConfig
import nl.dionsegijn.konfetti.xml.KonfettiView
import dagger.hilt.android.AndroidEntryPoint
import app.resources2.BackPressHandler
import app.resources2.ConfettiConfigProvider
import app.resources2.ColorLayerResources as LayerColorResource
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import app.ui.views.FlavorDrawables
import app.ui.views.FragmentViewBindings
import app.ui.views.ThemeColors
import app.ui.views.gone
import app.ui.views.show
import javax.inject.Inject
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import app.navigation2.navigateToDirections
import com.jaltevio.auth.ui.accountverification.AuthEntryStore as EmailVerificationContract
import com.jaltevio.auth.ui.accountverification.EmailVerificationAction as EmailVerificationEvent
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject

@AndroidEntryPoint
class EmailVerificationFragment :
    EmailVerificationFragmentBase(R.layout.fragment_email_verification),
    ViewRenderer<EmailVerificationContract.State>,
    ViewEvents<EmailVerificationEvent> {

    /**
     * Its theme picks the flavour-specific header drawables in showRegisterIcon and
     * showAccountCreatedHeader.
     */
    @Inject
    lateinit var flavorConfig: FlavorConfig

    /**
     * Supplies the confetti settings that start when the account-created screen appears.
     */
    @Inject
    lateinit var confettiConfigProvider: ConfettiConfigProvider

    /**
     * Set from the navigation arguments in onViewCreated, so calling verifyEmail before that
     * throws because the property is still uninitialized.
     */
    private lateinit var token: String
    /**
     * Cleared once after success, and both header modes read it, so the back arrows stay hidden
     * from then on.
     */
    private var showBackArrow: Boolean = true

    // The view model lives in this fragment's own view model store
    private val viewModel: EmailVerificationViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        StoreOwnerProvider(FragmentProvider(this))
    ).let { storeOwner ->
        createViewModelLazy(
            EmailVerificationViewModel::class,
            ViewModelStoreProvider(storeOwner),
            CreationExtrasProvider(null, storeOwner),
            DefaultViewModelFactoryProvider(this, storeOwner)
        )
    }

    /**
     * Binds through BindingInflater, which calls the generated bind on the fragment's view.
     */
    private val binding by FragmentViewBindings.viewBinding(this, BindingInflater)
    /**
     * A publish subject delivers each event only to observers subscribed at that moment, so any
     * event sent before the view model subscribes through events is lost.
     */
    private val eventSubject = PublishSubject<EmailVerificationEvent>()
    /**
     * Bound in onViewCreated so that system back presses run navigateBack.
     */
    private val backPressHandler = BackPressHandler()
    /**
     * Reading args fails through ArgumentsProvider when the fragment was created without an
     * arguments bundle.
     */
    private val args by NavArgsLazy(EmailVerificationFragmentArgs::class, ArgumentsProvider(this))

    /**
     * Controller of the child NavHostFragment that shows every result dialog, and it is set in
     * onViewCreated.
     */
    private lateinit var nestedNavController: NavController

    /**
     * The view model subscribes here, and the returned Disposable ends that subscription.
     */
    override fun events(observer: Observer<EmailVerificationEvent>): Disposable {
        return eventSubject.subscribe(observer)
    }

    /**
     * Pushes the event only to observers currently subscribed through events.
     */
    fun sendEvent(event: EmailVerificationEvent) {
        eventSubject.onNext(event)
    }

    /**
     * Maps each store state to UI work, and IdleState does nothing. LoadingState does not draw a
     * spinner; it sends the VerifyEmail request itself, so every render of a loading state emits
     * another request.
     */
    override fun render(model: EmailVerificationContract.State) {
        with(model) {
            when (this) {
                EmailVerificationContract.State.IdleState -> {}
                is EmailVerificationContract.State.LoadingState -> {
                    verifyEmail()
                }

                EmailVerificationContract.State.ResultState.SuccessState -> {
                    showSuccess()
                }

                is EmailVerificationContract.State.ResultState.Failure -> {
                    showFailure(authException)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the container is missing or holds a fragment of another type.
        val fragment = childFragmentManager.findFragmentById(R.id.fcvEmailVerificationFragment)
        val navHostFragment = fragment as NavHostFragment
        nestedNavController = navHostFragment.navController
        showRegisterIcon()

        // The token must be set before the view model is bound, because any LoadingState rendered
        // from then on reads it in verifyEmail.
        token = args.token
        val lifecycleBinder = viewLifecycleOwner.essentyLifecycle()
        // Passes this fragment as renderer and event source, tied to the view lifecycle rather
        // than the fragment's lifecycle.
        viewModel.onViewCreated(this, lifecycleBinder)

        val activity = activity
        val lifecycle = lifecycle
        // System back navigates up on the outer controller, not on the nested dialog host.
        val onBackPressedCallback: () -> Unit = { navigateBack() }
        bindBackPress(activity, lifecycle, onBackPressedCallback)

        binding.roundedTop.ivClose.show()
        // Both the expanded-header icon and the collapsed close icon dismiss the screen.
        binding.expandIcon.setOnClickListener {
            dismiss()
        }
        binding.roundedTop.ivClose.setOnClickListener {
            dismiss()
        }
        // The on-screen back arrows pop the outer back stack, whereas system back calls
        // navigateUp.
        binding.backArrow.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.roundedTop.ivBackArrow.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Delegates to BackPressHandler, passing the activity and the fragment's own lifecycle that
     * onViewCreated supplied.
     */
    fun bindBackPress(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) {
        backPressHandler.bind(fragmentActivity, lifecycle, onBackPressed)
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Opens the one-button dialog in the nested host. errorType is the error code's name string
     * from showFailure, or Unexpected error for codes with no mapping.
     */
    private fun showErrorDialog(
        title: String,
        text: String,
        buttonText: String,
        errorType: String
    ) {
        nestedNavController.navigateToDirections(
            EmailVerificationDialogs.singleButtonAction(
                title = title,
                text = text,
                buttonText = buttonText,
                errorType = errorType
            )
        )
    }

    /**
     * Two-button variant, used only for the no-connection case, and it passes no errorType.
     */
    private fun showChoiceDialog(
        title: String,
        text: String,
        leftButtonText: String,
        rightButtonText: String
    ) {
        nestedNavController.navigateToDirections(
            EmailVerificationDialogs.twoButtonsAction(
                title = title,
                text = text,
                leftButtonText = leftButtonText,
                rightButtonText = rightButtonText
            )
        )
    }

    /**
     * Hides the back arrows first, opens the account-created dialog, then lays a full-size
     * confetti view over the window.
     */
    private fun showAccountCreated() {
        hideBackArrows()
        nestedNavController.navigateToDirections(
            EmailVerificationDialogs.accountCreatedAction()
        )
        val confettiView = KonfettiView(requireContext())
        confettiView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        confettiView.start(confettiConfigProvider.getConfigs())
        // rootView is the top of the whole view hierarchy rather than this fragment's layout, so
        // the confetti covers everything. Each call adds one more view, and none is removed here.
        binding.root.rootView.let { it as ViewGroup }
            .addView(confettiView)
    }

    /**
     * Clearing the flag stops showCollapsedHeader and showExpandedHeader from showing the arrows
     * again.
     */
    private fun hideBackArrows() {
        showBackArrow = false
        binding.roundedTop.ivBackArrow.gone()
        binding.backArrow.gone()
    }

    /**
     * Only dismisses the screen and sends no new verification request, unlike
     * submitEmailAddressAgain.
     */
    fun tryAgainClicked() {
        dismiss()
    }

    /**
     * Repeats the request with the same token from the navigation arguments.
     */
    fun submitEmailAddressAgain() {
        verifyEmail()
    }

    fun verifyEmail() {
        sendEvent(EmailVerificationEvent.VerifyEmail(token = token))
    }

    /**
     * Sets the header logo to the register image chosen for the configured flavour theme.
     */
    private fun showRegisterIcon() {
        val context = requireActivity()
        binding.logo.setImageDrawable(
            FlavorDrawables.getFlavorDrawable(
                context,
                R.drawable.ic_header_register,
                flavorConfig.theme
            )
        )
    }

    /**
     * Recolours the success header: backgrounds get the fill colour, titles and icons the
     * foreground colour, and the muted layer the muted foreground, in both collapsed and expanded
     * headers.
     */
    private fun applyDecorativeColors() {
        val context = requireContext()
        binding.headerLayout.backgroundTintList = ThemeColors.getColorStateList(
            context, LayerColorResource.DecorativeThreeLayer_Fill
        )
        binding.headerTitle.setTextColor(
            ThemeColors.getColor(
                context, LayerColorResource.DecorativeThreeLayer_Foreground
            )
        )
        binding.subtitle.setTextColor(
            ThemeColors.getColor(
                context, LayerColorResource.DecorativeThreeLayer_Foreground
            )
        )
        binding.roundedTop.fillLayer.backgroundTintList = ThemeColors.getColorStateList(
            context, LayerColorResource.DecorativeThreeLayer_Fill
        )
        ImageViewCompat.setImageTintList(
            binding.roundedTop.ivClose,
            ThemeColors.getColorStateList(
                context, LayerColorResource.DecorativeThreeLayer_Foreground
            )
        )
        binding.roundedTop.mutedLayer.backgroundTintList = ThemeColors.getColorStateList(
            context, LayerColorResource.DecorativeThreeLayer_MutedForeground
        )
        binding.expandedTopView.setBackgroundColor(
            ThemeColors.getColor(
                context, LayerColorResource.DecorativeThreeLayer_Fill
            )
        )
        ImageViewCompat.setImageTintList(
            binding.expandIcon,
            ThemeColors.getColorStateList(
                context, LayerColorResource.DecorativeThreeLayer_Foreground
            )
        )
    }

    /**
     * Replaces the header title, subtitle and logo with their account-created versions.
     */
    private fun showAccountCreatedHeader() {
        binding.headerTitle.text =
            resources.getString(R.string.trinity_mirror_account_created_toolbar)
        binding.subtitle.text =
            getString(R.string.trinity_mirror_account_created_subtitle)
        val context = requireActivity()
        binding.logo.setImageDrawable(
            FlavorDrawables.getFlavorDrawable(
                context,
                R.drawable.ic_header_account_created,
                flavorConfig.theme
            )
        )
    }

    /**
     * Picks the dialog texts by error code. Every mapped code except no connection shows a single
     * finish button and passes its own name as errorType.
     */
    private fun showFailure(authException: AuthException) {
        when (authException.exceptionType) {
            AuthErrorCode.VERIFICATION_LINK_EXPIRED -> {
                val title =
                    getString(R.string.trinity_mirror_verification_expired_title)
                val text =
                    getString(R.string.trinity_mirror_verification_expired_text)
                val buttonText =
                    getString(R.string.trinity_mirror_verification_button_finish)
                showErrorDialog(title, text, buttonText, "VERIFICATION_LINK_EXPIRED")
            }

            // The only choice dialog: the later text goes on the left button and verify on the
            // right.
            AuthErrorCode.ERROR_NO_INTERNET_CONNECTION -> {
                val title =
                    getString(R.string.trinity_mirror_verification_no_connection_title)
                val text =
                    getString(R.string.trinity_mirror_verification_no_connection_text)
                val buttonText =
                    getString(R.string.trinity_mirror_verification_button_later)
                val rightButtonText =
                    getString(R.string.trinity_mirror_verification_button_verify)
                showChoiceDialog(title, text, buttonText, rightButtonText)
            }

            AuthErrorCode.ACCOUNT_BLOCKED -> {
                val title =
                    getString(R.string.trinity_mirror_verification_blocked_title)
                val text =
                    getString(R.string.trinity_mirror_verification_blocked_text)
                val buttonText =
                    getString(R.string.trinity_mirror_verification_button_finish)
                showErrorDialog(title, text, buttonText, "ACCOUNT_BLOCKED")
            }

            AuthErrorCode.ACCOUNT_HAS_BEEN_LOCKED -> {
                val title =
                    getString(R.string.trinity_mirror_verification_locked_title)
                val text =
                    getString(R.string.trinity_mirror_verification_locked_text)
                val buttonText =
                    getString(R.string.trinity_mirror_verification_button_finish)
                showErrorDialog(title, text, buttonText, "ACCOUNT_HAS_BEEN_LOCKED")
            }

            AuthErrorCode.ACCOUNT_DOES_NOT_EXIST -> {
                val title =
                    getString(R.string.trinity_mirror_verification_non_exist_title)
                val text =
                    getString(R.string.trinity_mirror_verification_non_exist_text)
                val buttonText =
                    getString(R.string.trinity_mirror_verification_button_finish)
                showErrorDialog(title, text, buttonText, "ACCOUNT_DOES_NOT_EXIST")
            }

            AuthErrorCode.EMAIL_ALREADY_VERIFIED -> {
                val title =
                    getString(R.string.trinity_mirror_verification_verified_title)
                val text =
                    getString(R.string.trinity_mirror_verification_verified_text)
                val buttonText =
                    getString(R.string.trinity_mirror_verification_button_finish)
                showErrorDialog(title, text, buttonText, "EMAIL_ALREADY_VERIFIED")
            }

            AuthErrorCode.INVALID_EMAIL_VERIFICATION_LINK -> {
                val title =
                    getString(R.string.trinity_mirror_verification_invalid_link_title)
                val text =
                    getString(R.string.trinity_mirror_verification_invalid_link_text)
                val buttonText =
                    getString(R.string.trinity_mirror_verification_button_finish)
                showErrorDialog(
                    title, text, buttonText, "INVALID_EMAIL_VERIFICATION_LINK"
                )
            }

            AuthErrorCode.ALREADY_USED_VERIFICATION_LINK -> {
                val title =
                    getString(R.string.trinity_mirror_verification_already_used_link_title)
                val text =
                    getString(R.string.trinity_mirror_verification_already_used_link_text)
                val buttonText =
                    getString(R.string.trinity_mirror_verification_button_finish)
                showErrorDialog(
                    title, text, buttonText, "ALREADY_USED_VERIFICATION_LINK"
                )
            }

            else -> {
                // Fallback title embeds the raw type, so a type X gives Unexpected error [X]. The
                // text is the first label, so an empty labels list throws here.
                val title = "Unexpected error [${authException.exceptionType}]"
                val text = authException.labels[0]
                val buttonText =
                    getString(R.string.trinity_mirror_verification_button_finish)
                showErrorDialog(title, text, buttonText, "Unexpected error")
            }
        }
    }

    /**
     * Shows the created dialog and confetti, then recolours and relabels the header.
     */
    private fun showSuccess() {
        showAccountCreated()
        applyDecorativeColors()
        showAccountCreatedHeader()
    }

    /**
     * Collapsed mode shows the rounded top bar and hides the expanded view's icons. The bar's back
     * arrow appears only while showBackArrow holds.
     */
    override fun showCollapsedHeader() {
        binding.expandedTopView.gone()
        binding.roundedTop.root.show()
        if (showBackArrow) {
            binding.roundedTop.ivBackArrow.show()
        }
        binding.expandIcon.gone()
        binding.backArrow.gone()
    }

    /**
     * Expanded mode hides the rounded top bar together with its arrow and shows the expand icon.
     * The back arrow appears only while showBackArrow holds.
     */
    override fun showExpandedHeader() {
        binding.expandedTopView.show()
        binding.roundedTop.root.gone()
        binding.expandIcon.show()
        if (showBackArrow) {
            binding.backArrow.show()
        }
    }
}
