/*
 * Shows the e-mail login form and acts as the view of its store. Clicks become events on a publish
 * subject, and states and labels come back through render and handleLabel. The fragment and its
 * view lifecycle are handed to the view model in onViewCreated. After a successful login, the user
 * info is reported with the grandparent auth container, and that container navigates up.
 */
package com.jaltevio.auth.ui.loginemail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.LoginObserver
import app.binding.LoginBinding
import app.navigation2.navigateToDirections
import app.res.ids.LayoutIds
import app.ui.views.viewBinding
import auth2.LoginService
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.jaltevio.auth.ui.base.AuthContainerFragment
import com.jaltevio.domain.model.auth.AuthException
import config.FlavorConfig
import shared.AuthExceptionHandler

class LoginEmailFragment : LoginEmailFragmentBase(LayoutIds.fragment_login_email),
    ViewRenderer<LoginEmailComponent.LoginEmailState>,
    ViewEvents<LoginEmailEvent> {

    /**
     * Has to be set before sign-in is clicked, because the click listener reads it; reading an
     * unset lateinit throws.
     */
    lateinit var loginService: LoginService

    lateinit var flavorConfig: FlavorConfig

    private val args: LoginEmailFragmentArgs by navArgs()
    private val binding by viewBinding(LoginBinding::bind)
    private val viewModel: LoginEmailViewModel by viewModels()
    private val eventSubject = PublishSubject<LoginEmailEvent>()

    /**
     * Looked up two levels above this fragment. It is null when the fragment is not hosted under
     * an AuthContainerFragment, and then the back-arrow and navigate-up calls are skipped.
     */
    private val container: AuthContainerFragment?
        get() = parentFragment?.parentFragment as? AuthContainerFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (args.displayBackButton) container?.showBackArrow() else container?.hideBackArrow()
        binding.signInButton.setOnClickListener {
            // Field errors from the previous attempt are cleared before the new attempt is sent.
            binding.emailLayout.error = null
            binding.passwordLayout.error = null
            eventSubject.onNext(
                LoginEmailEvent.LoginClickedEvent(text(binding.emailLayout), text(binding.passwordLayout), args.ssoOrigin, loginService)
            )
        }
        binding.forgotPasswordButton.setOnClickListener {
            findNavController().navigateToDirections(LoginEmailFragmentDirections.actionForgotPassword(text(binding.emailLayout), true))
        }
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
    }

    private fun text(layout: com.google.android.material.textfield.TextInputLayout) = layout.editText?.text?.toString().orEmpty().trim()

    override fun events(observer: Observer<LoginEmailEvent>): Disposable = eventSubject.subscribe(observer)

    override fun render(model: LoginEmailComponent.LoginEmailState) {
        // Every state re-enables the button, undoing the disable applied by the loading label.
        binding.signInButton.isEnabled = true
        when (model) {
            is LoginEmailComponent.LoginEmailState.Init -> model.email?.let { binding.emailLayout.editText?.setText(it) }
            is LoginEmailComponent.LoginEmailState.Show -> {
                binding.emailLayout.editText?.setText(model.email)
                binding.redirectText.visibility = if (model.shouldShowRedirect) View.VISIBLE else View.GONE
            }
            is LoginEmailComponent.LoginEmailState.Error -> showError(model.authException)
            is LoginEmailComponent.LoginEmailState.Logged -> {
                LoginObserver().sendLoginRequest(container, model.userInfo, args.ssoOrigin)
                container?.navigateUp()
            }
        }
    }

    /**
     * Each validation error is shown on its field's layout; errors for fields other than email and
     * password are dropped.
     */
    fun handleLabel(label: LoginEmailComponent.LoginEmailLabel) {
        when (label) {
            LoginEmailComponent.LoginEmailLabel.ShowLoading -> binding.signInButton.isEnabled = false
            is LoginEmailComponent.LoginEmailLabel.FieldValidationError -> label.errors.forEach { (field, message) ->
                layoutOf(field)?.error = message.resolveMessage(requireContext())
            }
        }
    }

    private fun showError(authException: AuthException) {
        // Errors tied to email or password are shown on those fields with the exception's first
        // label. If none of the exception's fields is known, the general handler shows the error
        // on the root view instead.
        val fields = authException.fieldsRelated.mapNotNull { layoutOf(it) }
        if (fields.isEmpty()) {
            AuthExceptionHandler.showError(authException, binding.root, requireActivity())
        } else {
            fields.forEach { it.error = authException.firstLabel }
        }
    }

    private fun layoutOf(field: String) = when (field) {
        "email" -> binding.emailLayout
        "password" -> binding.passwordLayout
        else -> null
    }
}
