/*
 * Presents a password-reset form as a dismissible screen and passes the user's submission to
 * UpdatePasswordViewModel through a publish subject, then renders the models it gets back.
 * onViewCreated sets up the header, the button listeners, the password rule watcher and the
 * back-press callbacks. It then hands this fragment to the view model as renderer and event
 * source, bound to the view lifecycle. A reset click builds a ResetPasswordClicked event from the
 * navigation token and both fields. render then switches between the form, a progress dialog, the
 * success layout, and either inline field errors or the error layout.
 */
package com.jaltevio.auth.ui.updatepassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import com.jaltevio.auth.R
import app.binding.PasswordResetBinding as FragmentUpdatePasswordBinding
import com.jaltevio.domain.model.auth.AuthException
import auth.AuthErrorCode
import app.resources2.BackPressHandler
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import config.FlavorConfig
import javax.inject.Inject
import app.ui.loading.ProgressDialogHelper
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.validation.PasswordValidator
import app.ui.views.FlavorDrawables
import app.ui.views.gone
import app.ui.views.viewBinding
import app.ui.views.visible

class UpdatePasswordFragment :
    UpdatePasswordFragmentBase(R.layout.fragment_update_password),
    ViewRenderer<UpdatePasswordContract.UpdatePasswordModel>,
    ViewEvents<UpdatePasswordFragment.UpdatePasswordEvent> {

    /**
     * Read in showHeaderIcon, so injection must complete before onViewCreated runs.
     */
    @Inject
    lateinit var flavorConfig: FlavorConfig

    private val disposables = BackPressHandler()
    private val binding by viewBinding(FragmentUpdatePasswordBinding::bind)
    private val viewModel: UpdatePasswordViewModel by viewModels()
    /**
     * Backs events(): each sendEvent reaches only the observers subscribed at that moment, and
     * nothing is replayed to later subscribers.
     */
    private val events = PublishSubject<UpdatePasswordEvent>()
    /**
     * Supplies the token sent with every reset request.
     */
    private val args by navArgs<UpdatePasswordArgs>()

    sealed class UpdatePasswordEvent {
        // The error texts travel inside the event so the receiver can build mismatch and
        // empty-field messages from this fragment's string resources.
        data class ResetPasswordClicked(
            val token: String,
            val password: String,
            val confirmPassword: String,
            val notMatchingErrorText: String,
            val notEmptyErrorText: String
        ) : UpdatePasswordEvent()
    }

    /**
     * fieldsRelated and labels are read as parallel lists: for fieldsRelated ["confirm_password"]
     * and labels ["Required"], only the confirm field shows "Required". Field names other than the
     * two matched here are ignored.
     */
    private fun showFieldErrors(authException: AuthException) = authException.fieldsRelated.forEachIndexed { index, field ->
        when (field) {
            "password" -> binding.resetForm.tilPassword.error = authException.labels[index]
            "confirm_password" -> binding.resetForm.tilConfirmPassword.error = authException.labels[index]
        }
    }

    /**
     * Dismisses the progress dialog opened for the Submitting model first, then shows inline
     * errors for the validation codes and the full error layout for any other code.
     */
    private fun handleError(authException: AuthException) {
        ProgressDialogHelper.dismiss()
        when (authException.exceptionType) {
            // A mismatch marks both fields with the same first label.
            AuthErrorCode.FIELDS_MUT_BE_EQUAL -> {
                binding.resetForm.tilPassword.error = authException.firstLabel
                binding.resetForm.tilConfirmPassword.error = authException.firstLabel
            }
            AuthErrorCode.INVALID_ARGUMENT -> showFieldErrors(authException)
            AuthErrorCode.FIELD_MUST_BE_NON_EMPTY -> showFieldErrors(authException)
            else -> showFailure()
        }
    }

    private fun clearErrors() {
        binding.resetForm.tilPassword.error = null
        binding.resetForm.tilConfirmPassword.error = null
    }

    override fun showCollapsedHeader() {
        binding.expandedTopView.gone()
        binding.roundedTop.root.visible()
        binding.expandIcon.gone()
    }

    override fun showExpandedHeader() {
        binding.expandedTopView.visible()
        binding.roundedTop.root.gone()
        binding.expandIcon.visible()
    }

    /**
     * Despite its name, this is the success path: it closes the progress dialog and shows the
     * success layout in place of the form.
     */
    private fun showSubmitting() {
        ProgressDialogHelper.dismiss()
        binding.resetForm.rootLayout.visibility = View.GONE
        binding.successState.rootLayout.visibility = View.VISIBLE
        binding.errorState.contentLayout.visibility = View.GONE
        showCollapsedHeader()
    }

    /**
     * Does not touch the progress dialog itself, because handleError dismisses it before calling
     * here; the done button then closes the screen.
     */
    private fun showFailure() {
        binding.resetForm.rootLayout.visibility = View.GONE
        binding.successState.rootLayout.visibility = View.GONE
        binding.errorState.contentLayout.visibility = View.VISIBLE
        binding.errorState.doneButton.setOnClickListener { onExpandedCloseClicked(it) }
        showCollapsedHeader()
    }

    private fun onExpandedCloseClicked(v: View) {
        dismiss()
    }

    /**
     * Submitting only adds a progress dialog over the current layout, while Success and Failure
     * replace the layout through showSubmitting and handleError.
     */
    override fun render(model: UpdatePasswordContract.UpdatePasswordModel) = when (model) {
        UpdatePasswordContract.UpdatePasswordModel.Idle -> {
            binding.resetForm.rootLayout.visibility = View.VISIBLE
            binding.successState.rootLayout.visibility = View.GONE
            binding.errorState.contentLayout.visibility = View.GONE
        }
        UpdatePasswordContract.UpdatePasswordModel.Submitting -> {
            ProgressDialogHelper.show(requireActivity(), R.string.trinity_mirror_update_password_loading)
        }
        UpdatePasswordContract.UpdatePasswordModel.Outcome.Success -> {
            showSubmitting()
        }
        is UpdatePasswordContract.UpdatePasswordModel.Outcome.Failure -> {
            handleError(model.authException)
        }
    }

    /**
     * Reset wipes the inline errors left by an earlier failure.
     */
    fun handleSideEffect(sideEffect: UpdatePasswordContract.UpdatePasswordSideEffect) = when (sideEffect) {
        UpdatePasswordContract.UpdatePasswordSideEffect.Reset -> {
            clearErrors()
        }
    }

    override fun events(observer: Observer<UpdatePasswordEvent>): Disposable = events.subscribe(observer)

    fun sendEvent(event: UpdatePasswordEvent) {
        events.onNext(event)
    }

    private fun showHeaderIcon() {
        val icon = FlavorDrawables.getFlavorDrawable(requireActivity(), R.drawable.ic_header_forgot_password, flavorConfig.theme)
        binding.logo.setImageDrawable(icon)
    }

    private fun dismissForBackPress() {
        dismiss()
    }

    private fun onBackArrowClicked(v: View) {
        dismiss()
    }

    private fun dismissForBackPressAlt() {
        dismiss()
    }

    private fun onExpandClicked(v: View) {
        dismiss()
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * Falls back to an empty string when the layout has no edit text, so reading a field never
     * throws on a missing child.
     */
    private fun TextInputLayout.getText(): CharSequence {
        return if (this.editText != null) this.editText!!.text.toString() else ""
    }

    /**
     * Both field values are sent as typed; checks such as mismatch or empty fields come back as a
     * Failure model.
     */
    private fun onResetClicked(v: View) {
        val token: String = args.token
        val password = binding.resetForm.tilPassword.getText()
        val confirmPassword = binding.resetForm.tilConfirmPassword.getText()
        sendEvent(
            UpdatePasswordEvent.ResetPasswordClicked(
                token = token,
                password = password.toString(),
                confirmPassword = confirmPassword.toString(),
                notMatchingErrorText = getString(R.string.trinity_mirror_error_not_maching_value),
                notEmptyErrorText = getString(R.string.trinity_mirror_error_not_empty)
            )
        )
    }

    private fun bindPasswordWatcher() {
        binding.resetForm.btnUpdatePassword.setOnClickListener { onResetClicked(it) }
        // Each change in the password field re-evaluates the four rule views against the full
        // current text.
        binding.resetForm.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val password = text.toString()
                PasswordValidator.updateRuleViews(
                    password,
                    binding.resetForm.tvPwdValidation1,
                    binding.resetForm.tvPwdValidation2,
                    binding.resetForm.tvPwdValidation3,
                    binding.resetForm.tvPwdValidation4
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showHeaderIcon()
        // Registers a back-press callback with the activity and the fragment lifecycle; the
        // callback dismisses the screen.
        observeLifecycle(activity, lifecycle) { dismissForBackPress() }
        binding.successState.btnDone.setOnClickListener { onBackArrowClicked(it) }
        // Hands this fragment to the view model as renderer and event source, tied to the view
        // lifecycle rather than the fragment's.
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
        bindPasswordWatcher()
        observeLifecycle(activity, lifecycle) { dismissForBackPressAlt() }
        // The collapsed header shows a close icon in place of the back arrow.
        binding.roundedTop.ivBackArrow.gone()
        binding.roundedTop.ivClose.visible()
        binding.expandIcon.setOnClickListener { onExpandClicked(it) }
        binding.roundedTop.ivClose.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Forwards to the shared BackPressHandler, and is called once for each back-press callback.
     */
    fun observeLifecycle(activity: FragmentActivity?, lifecycle: Lifecycle, onBackPressed: () -> Unit) {
        disposables.bind(activity, lifecycle, onBackPressed)
    }
}
