package com.jaltevio.auth.ui.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import config.FlavorConfig
import app.lifecycle.bindLifecycle
import app.mvi.EventSource
import app.mvi.ScreenView
import app.resources2.BackPressHandler
import app.rx.Disposable
import app.rx.EventObserver
import app.subjects.ClickObservable
import app.subjects.EventSubjectFactory
import app.ui.keyboard.KeyboardHelper
import app.ui.loading.ProgressDialogHelper
import app.ui.views.getFlavorDrawable
import app.ui.views.viewBinding
import com.jaltevio.auth.R
import com.jaltevio.auth.databinding.FragmentForgotPasswordBinding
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

    private val eventSubject: ClickObservable<ForgotPasswordEvent> = EventSubjectFactory.create()

    private fun clearSession() {
        ProgressDialogHelper.dismiss()
    }

    private fun onRequestResult(requestKey: String, bundle: Bundle) {
        val parent = parentFragment?.parentFragment as AuthContainerFragment
        parent.navigateUp()
    }

    private fun onSubmitClick(view: View) {
        sendEvent(
            ForgotPasswordEvent.SubmitEmail(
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
            R.drawable.ic_header_forgot_password, flavorConfig.flavor
        )
        binding.logo.setImageDrawable(headerImage)
    }

    private fun handleError(errorType: ForgotPasswordStore.State.ErrorType) {
        clearSession()
        if (errorType == ForgotPasswordStore.State.ErrorType.SpecificError) {
            navigateToSuccess()
        } else {
            showError((errorType as ForgotPasswordStore.State.ErrorType.Generic).authException)
        }
    }

    private fun navigateToSuccess() {
        findNavController().navigate(ForgotPasswordFragmentDirections.toSuccess())
        sendEvent(ForgotPasswordEvent.Finished)
    }

    private fun showError(authException: AuthException) {
        val parent = parentFragment?.parentFragment as AuthContainerFragment
        KeyboardHelper.showAuthException(authException, parent.requireView().rootView, requireActivity())
    }

    private fun navigateToOutcome() {
        clearSession()
        findNavController().navigate(ForgotPasswordFragmentDirections.toOutcome())
        sendEvent(ForgotPasswordEvent.Finished)
    }

    private fun showContactSupport() {
        ProgressDialogHelper.show(requireActivity(), R.string.trinity_mirror_send)
    }

    fun sendEvent(event: ForgotPasswordEvent) {
        eventSubject.onNext(event)
    }

    override fun subscribe(listener: EventObserver<ForgotPasswordEvent>): Disposable {
        return eventSubject.subscribe(listener)
    }

    override fun renderModel(model: ForgotPasswordStore.State) {
        return when (model) {
            ForgotPasswordStore.State.Empty -> Unit
            ForgotPasswordStore.State.Loading -> showContactSupport()
            ForgotPasswordStore.State.Success -> navigateToOutcome()
            is ForgotPasswordStore.State.Error -> handleError(model.errorType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("forgot_password_request", ::onRequestResult)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyHeaderIcon()

        viewModel.bind(this, viewLifecycleOwner.bindLifecycle())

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
