/*
 * Shows the screen that follows account creation, with the email from the navigation arguments and
 * a resend button. The fragment is an MVIKotlin view. Resend clicks go into a publish subject that
 * is exposed through events(). The view model is bound to the fragment for the view lifecycle.
 * Store states come back through render, and labels come back through handleSideEffect. A
 * successful resend hides the button, and a timer brings it back after a cooldown and sends
 * ResetState. A RestartLoginLabel pops the activity-level navigation controller and starts the
 * auth flow with the original SSO origin.
 */
package com.jaltevio.auth.ui.accountcreated

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.resources2.BackPressHandler
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.jaltevio.auth.R
import app.binding.ResendEmailBinding as FragmentAccountCreatedBinding
import com.jaltevio.auth.ui.base.AuthContainerFragment
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener as ToFlowNavigatable
import config.FlavorConfig
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import keyboard.KeyboardHelper
import app.ui.loading.ProgressDialogHelper
import app.ui.views.FlavorDrawables.getFlavorDrawable
import app.ui.views.viewBinding

class AccountCreatedFragment :
    AccountCreatedFragmentBase(R.layout.fragment_account_created),
    ViewRenderer<AccountCreatedStore.State>,
    ViewEvents<ViewEvent> {

    @Inject
    lateinit var flavorConfig: FlavorConfig
    private val disposables = BackPressHandler()
    private val binding: FragmentAccountCreatedBinding by viewBinding(FragmentAccountCreatedBinding::bind)
    private val navArgs by navArgs<AccountCreatedFragmentArgs>()
    private lateinit var activityNavController: NavController
    private lateinit var email: String
    private val viewModel: AccountCreatedViewModel by viewModels()
    private val eventSubject = PublishSubject<ViewEvent>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the activity's controller, taken from its primary navigation fragment, not this
        // fragment's own controller; the cast throws if that fragment is not a NavHostFragment.
        activityNavController = (requireActivity()
            .supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .navController
        setHeaderIcon()
        viewModel.bind(this, viewLifecycleOwner.essentyLifecycle())
        // The listener reads email only when clicked, so assigning it on the next line is early
        // enough.
        setResendClickListener()
        email = navArgs.email
        binding.tvEmail.text = email
        // The auth container is this fragment's grandparent.
        (parentFragment?.parentFragment as AuthContainerFragment).hideBackArrow()
    }

    // Shows the resend button again after a cooldown and resets the state.
    private fun startResendCooldownTimer() {
        // TimerTask runs on a background thread, so the UI work is posted to the main thread; if
        // the fragment has left its activity by then, activity is null and nothing runs.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    showResendButton()
                    sendEvent(ViewEvent.ResetState)
                }
            }
        }, RESEND_COOLDOWN_MILLIS)
    }

    fun sendEvent(event: ViewEvent) {
        eventSubject.onNext(event)
    }

    /**
     * EmptyState draws nothing; both other states first dismiss the progress dialog that
     * ShowLoadingLabel opened.
     */
    override fun render(model: AccountCreatedStore.State) = when (model) {
        AccountCreatedStore.State.EmptyState -> Unit
        AccountCreatedStore.State.SuccessState -> {
            hideProgress()
            hideResendButtonAndStartTimer()
        }
        is AccountCreatedStore.State.ErrorState -> {
            hideProgress()
            KeyboardHelper.showError(model.exception, binding.root, requireActivity())
        }
    }

    fun handleSideEffect(sideEffect: AccountCreatedStore.Label) {
        when (sideEffect) {
            // The progress dialog stays up until render receives SuccessState or ErrorState.
            AccountCreatedStore.Label.ShowLoadingLabel -> showResendingToast()
            AccountCreatedStore.Label.RestartLoginLabel -> navigateToFlow()
        }
    }

    override fun events(observer: Observer<ViewEvent>): Disposable =
        eventSubject.subscribe(observer)

    private fun hideResendButtonAndStartTimer() {
        binding.btnResend.visibility = View.GONE
        startResendCooldownTimer()
    }

    private fun setResendClickListener() {
        binding.btnResend.setOnClickListener {
            sendEvent(ViewEvent.ResendClicked(email))
        }
    }

    private fun showResendingToast() {
        ProgressDialogHelper.show(
            requireActivity(),
            R.string.trinity_mirror_account_created_resending
        )
    }

    private fun showResendButton() {
        binding.btnResend.visibility = View.VISIBLE
    }

    private fun navigateToFlow() {
        // The activity controller is popped before the auth flow is requested.
        popActivityNavController()
        (requireActivity() as ToFlowNavigatable).onFlow(
            NavigationFlow.AuthFlow(
                ssoEventOrigin = navArgs.ssoOrigin
            )
        )
    }

    private fun hideProgress() {
        ProgressDialogHelper.dismiss()
    }

    private fun popActivityNavController() {
        activityNavController.popBackStack()
    }

    private fun setHeaderIcon() {
        val drawable = getFlavorDrawable(
            requireActivity(),
            R.drawable.ic_header_register,
            flavorConfig.theme
        )
        binding.ivLoginLogo.setImageDrawable(drawable)
    }

    private companion object {
        /**
         * The resend button comes back 5000 ms (5 seconds) after a successful resend.
         */
        const val RESEND_COOLDOWN_MILLIS = 5000L
    }
}
