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
import com.jaltevio.auth.databinding.FragmentUpdatePasswordBinding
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

    @Inject
    lateinit var flavorConfig: FlavorConfig

    private val disposables = BackPressHandler()
    private val binding by viewBinding(FragmentUpdatePasswordBinding::bind)
    private val viewModel: UpdatePasswordViewModel by viewModels()
    private val events = PublishSubject<UpdatePasswordEvent>()
    private val args by navArgs<UpdatePasswordArgs>()

    sealed class UpdatePasswordEvent {
        data class ResetPasswordClicked(
            val token: String,
            val password: String,
            val confirmPassword: String,
            val notMatchingErrorText: String,
            val notEmptyErrorText: String
        ) : UpdatePasswordEvent()
    }

    private fun showFieldErrors(authException: AuthException) = authException.fieldsRelated.forEachIndexed { index, field ->
        when (field) {
            "password" -> binding.resetForm.tilPassword.error = authException.labels[index]
            "confirm_password" -> binding.resetForm.tilConfirmPassword.error = authException.labels[index]
        }
    }

    private fun handleError(authException: AuthException) {
        ProgressDialogHelper.dismiss()
        when (authException.exceptionType) {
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

    override fun showContent() {
        binding.viewExpandedTop.gone()
        binding.roundedTop.root.visible()
        binding.ivExpand.gone()
    }

    override fun hideContent() {
        binding.viewExpandedTop.visible()
        binding.roundedTop.root.gone()
        binding.ivExpand.visible()
    }

    private fun showSubmitting() {
        ProgressDialogHelper.dismiss()
        binding.resetForm.container.visibility = View.GONE
        binding.successState.container.visibility = View.VISIBLE
        binding.errorState.container.visibility = View.GONE
        showContent()
    }

    private fun showFailure() {
        binding.resetForm.container.visibility = View.GONE
        binding.successState.container.visibility = View.GONE
        binding.errorState.container.visibility = View.VISIBLE
        binding.errorState.btnClose.setOnClickListener { onExpandedCloseClicked(it) }
        showContent()
    }

    private fun onExpandedCloseClicked(v: View) {
        dismiss()
    }

    override fun render(model: UpdatePasswordContract.UpdatePasswordModel) = when (model) {
        UpdatePasswordContract.UpdatePasswordModel.Idle -> {
            binding.resetForm.container.visibility = View.VISIBLE
            binding.successState.container.visibility = View.GONE
            binding.errorState.container.visibility = View.GONE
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

    fun handleSideEffect(sideEffect: UpdatePasswordContract.UpdatePasswordSideEffect) = when (sideEffect) {
        UpdatePasswordContract.UpdatePasswordSideEffect.ClearErrors -> {
            clearErrors()
        }
    }

    override fun events(observer: Observer<UpdatePasswordEvent>): Disposable = events.subscribe(observer)

    fun sendEvent(event: UpdatePasswordEvent) {
        events.onNext(event)
    }

    private fun showHeaderIcon() {
        val icon = FlavorDrawables.getFlavorDrawable(requireActivity(), R.drawable.ic_header_forgot_password, flavorConfig.flavor())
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

    private fun TextInputLayout.getText(): CharSequence {
        return if (this.editText != null) this.editText!!.text.toString() else ""
    }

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
        binding.resetForm.btnSubmit.setOnClickListener { onResetClicked(it) }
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
        observeLifecycle(activity, lifecycle) { dismissForBackPress() }
        binding.successState.btnClose.setOnClickListener { onBackArrowClicked(it) }
        viewModel.bind(this, viewLifecycleOwner.essentyLifecycle())
        bindPasswordWatcher()
        observeLifecycle(activity, lifecycle) { dismissForBackPressAlt() }
        binding.roundedTop.ivBackArrow.gone()
        binding.roundedTop.ivClose.visible()
        binding.ivExpand.setOnClickListener { onExpandClicked(it) }
        binding.roundedTop.ivClose.setOnClickListener { onCloseClicked(it) }
    }

    fun observeLifecycle(activity: FragmentActivity?, lifecycle: Lifecycle, onBackPressed: () -> Unit) {
        disposables.bind(activity, lifecycle, onBackPressed)
    }
}
