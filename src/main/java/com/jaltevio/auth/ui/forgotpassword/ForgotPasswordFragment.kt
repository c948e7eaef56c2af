/*
 * Runs the forgot-password form as an MVIKotlin view: the view model receives this fragment with
 * the view lifecycle, takes clicks as events from a publish subject, and renders store states back
 * through render. Loading shows a progress dialog. Success or a Specific error dismisses the
 * dialog, navigates to a result screen and sends a completion event, while a Generic error shows
 * its exception on the container's root view. A fragment result keyed forgot_password_request,
 * posted by the success screen, makes the enclosing auth container navigate up and leave the flow.
 */
package com.jaltevio.auth.ui.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import config.FlavorConfig
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents as EventSource
import com.arkivanov.mvikotlin.core.view.ViewRenderer as ScreenView
import app.resources2.BackPressHandler
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer as EventObserver
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import keyboard.KeyboardHelper
import app.ui.loading.ProgressDialogHelper
import app.ui.views.FlavorDrawables.getFlavorDrawable
import app.ui.views.viewBinding
import com.jaltevio.auth.R
import app.binding.ResetPasswordBinding as FragmentForgotPasswordBinding
import com.jaltevio.auth.ui.forgotpassword.ForgotPasswordContract as ForgotPasswordStore
import com.jaltevio.auth.ui.base.AuthContainerFragment
import com.jaltevio.domain.model.auth.AuthException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ForgotPasswordFragment :
    BaseForgotPasswordFragment(R.layout.fragment_forgot_password),
    ScreenView<ForgotPasswordStore.State>,
    EventSource<ForgotPasswordEvent> {

    @Inject
    lateinit var flavorConfig: FlavorConfig

    private val subscriptions = BackPressHandler()

    private val args by navArgs<ForgotPasswordFragmentArgs>()

    private val binding by viewBinding(FragmentForgotPasswordBinding::bind)

    private val viewModel: ForgotPasswordViewModel by viewModels()

    /**
     * Only listeners subscribed at the moment of sendEvent receive an event; earlier events are
     * not replayed to later subscribers.
     */
    private val eventSubject = PublishSubject<ForgotPasswordEvent>()

    private fun clearSession() {
        ProgressDialogHelper.dismiss()
    }

    /**
     * Called when the success screen posts its result; the key and bundle are not read, and the
     * container itself navigates up so the whole forgot-password flow is left.
     */
    private fun onRequestResult(requestKey: String, bundle: Bundle) {
        val parent = parentFragment?.parentFragment as AuthContainerFragment
        parent.navigateUp()
    }

    /**
     * Sends the field's current text as entered, with no trimming or validation here.
     */
    private fun onSubmitClick(view: View) {
        sendEvent(
            ForgotPasswordEvent.ResetPasswordClicked(
                binding.emailLayout.editText!!.text.toString()
            )
        )
    }

    private fun prefillEmail() {
        if (binding.emailLayout.editText != null) {
            binding.emailLayout.editText!!.setText(args.email)
        }
    }

    private fun applyHeaderIcon() {
        val headerImage = getFlavorDrawable(
            requireActivity(),
            R.drawable.ic_header_forgot_password, flavorConfig.theme
        )
        binding.logo.setImageDrawable(headerImage)
    }

    /**
     * The dialog is dismissed first; Specific goes to the error-action destination and marks the
     * procedure completed, and every other error type is cast to Generic and its AuthException
     * shown on the form.
     */
    private fun handleError(errorType: ForgotPasswordStore.State.ErrorType) {
        clearSession()
        if (errorType == ForgotPasswordStore.State.ErrorType.Specific) {
            navigateToSuccess()
        } else {
            showError((errorType as ForgotPasswordStore.State.ErrorType.Generic).authException)
        }
    }

    private fun navigateToSuccess() {
        findNavController().navigate(ForgotPasswordFragmentDirections.errorAction())
        sendEvent(ForgotPasswordEvent.MarkProcedureCompleted)
    }

    private fun showError(authException: AuthException) {
        val parent = parentFragment?.parentFragment as AuthContainerFragment
        KeyboardHelper.showError(authException, parent.requireView().rootView, requireActivity())
    }

    /**
     * Dismisses the progress dialog, moves to the success-action destination, then reports
     * MarkProcedureCompleted through the event stream.
     */
    private fun navigateToOutcome() {
        clearSession()
        findNavController().navigate(ForgotPasswordFragmentDirections.successAction())
        sendEvent(ForgotPasswordEvent.MarkProcedureCompleted)
    }

    private fun showContactSupport() {
        ProgressDialogHelper.show(requireActivity(), R.string.trinity_mirror_send)
    }

    fun sendEvent(event: ForgotPasswordEvent) {
        eventSubject.onNext(event)
    }

    override fun events(listener: EventObserver<ForgotPasswordEvent>): Disposable {
        return eventSubject.subscribe(listener)
    }

    override fun render(model: ForgotPasswordStore.State) {
        return when (model) {
            ForgotPasswordStore.State.Empty -> Unit
            ForgotPasswordStore.State.Loading -> showContactSupport()
            ForgotPasswordStore.State.Success -> navigateToOutcome()
            is ForgotPasswordStore.State.Error -> handleError(model.errorType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so the listener survives view
        // recreation; the fragment result API delivers the result once this fragment is started
        // again after the success screen pops.
        setFragmentResultListener("forgot_password_request", ::onRequestResult)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a still-visible progress dialog so it does not outlive this view, for example
        // when the view is destroyed mid-request.
        if (ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyHeaderIcon()

        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())

        // The displayBackButton argument decides whether the container shows or hides its back
        // arrow for this screen.
        if (args.displayBackButton) {
            val parent = parentFragment?.parentFragment as AuthContainerFragment
            parent.showBackArrow()
        } else {
            val parent = parentFragment?.parentFragment as AuthContainerFragment
            parent.hideBackArrow()
        }

        binding.resetButton.setOnClickListener { onSubmitClick(it) }

        prefillEmail()
    }
}
