/*
 * Collects a nickname in a dialog, sends it to UsernameViewModel.update on save, and turns the
 * view model's events into group visibility, a progress dialog and error text. The binding exists
 * only between onCreateView and onDestroyView. Every view access goes through nullable getters, so
 * calls outside that window do nothing. Typed text is stored in the instance-state bundle and
 * written back once view state is restored. Loading opens a shared progress dialog, and each other
 * state closes it.
 */
package com.jaltevio.auth.ui.username

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.UsernameDialogBinding
import logging.Logger
import resources.R
import app.ui.loading.ProgressDialogHelper
import app.ui.views.setGone
import app.ui.views.setVisible
import auth.AuthErrorCode
import com.jaltevio.domain.model.auth.AuthException
import kotlinx.coroutines.launch

class UsernameDialogFragment : UsernameDialogFragmentBase() {

    companion object {
        private const val SAVEINSTANCE_EDITTEXT_CONTENT = "edittext_content"
    }

    /**
     * These are getters rather than stored fields, so they re-read the current binding and yield
     * null once it is cleared.
     */
    private val successGroup get() = binding?.groupRegister
    private val formGroup get() = binding?.groupDone
    private val inputLayout get() = binding?.tilScreenName
    private var binding: UsernameDialogBinding? = null

    private val viewModel: UsernameViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseThemeDialogWrapContent)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return UsernameDialogBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Clearing before super drops references to views being destroyed, and the nullable
        // getters turn any later UI update into a no-op.
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val editTextContent = inputLayout?.editText?.text.toString()
        outState.putString(SAVEINSTANCE_EDITTEXT_CONTENT, editTextContent)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()

        // Collection runs in the view lifecycle's scope, so it is cancelled with the view and
        // render never touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                render(it)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // With no saved bundle the safe call passes null to setText, and with the key absent the
        // default empty string is used.
        inputLayout?.editText?.setText(savedInstanceState?.getString(SAVEINSTANCE_EDITTEXT_CONTENT, ""))
    }

    private fun bindClickListeners() {
        binding?.btnSave?.setOnClickListener { onSubmitClicked(it) }
        binding?.btnDone?.setOnClickListener { onCancelClicked(it) }
        binding?.btnCancel?.setOnClickListener { onCloseClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        val nickname = inputLayout?.editText?.text.toString()
        viewModel.update(nickname)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun render(uiState: UsernameViewModel.UiState) {
        Logger.log("$uiState")
        // Idle calls showSuccess, Loading opens progress, Success calls showForm, and Failure
        // shows the exception's label.
        when (uiState) {
            is UsernameViewModel.UiState.Idle -> {
                showSuccess()
            }
            is UsernameViewModel.UiState.Loading -> showToast(uiState.loadingMessage)
            is UsernameViewModel.UiState.Feedback.Success -> showForm()
            is UsernameViewModel.UiState.Feedback.Failure -> showError(uiState.authException)
        }
    }

    private fun showError(authException: AuthException) {
        hideProgress()

        // An invalid-nickname error is attached to the input field itself; any other error hides
        // the keyboard and fills the separate error text view.
        if (authException.exceptionType == AuthErrorCode.ERROR_INVALID_NICKNAME) {
            inputLayout?.error = authException.firstLabel
        } else {
            hideKeyboard()
            binding?.tvError?.text = authException.firstLabel
            binding?.tvError?.setVisible()
        }
    }

    private fun showSuccess() {
        hideProgress()
        formGroup?.visibility = View.GONE
        successGroup?.visibility = View.VISIBLE
    }

    private fun showToast(message: Int) {
        // Clearing both error displays first means an error from an earlier attempt disappears
        // while the new request runs.
        inputLayout?.error = null
        binding?.tvError?.text = null
        binding?.tvError?.setGone()

        ProgressDialogHelper.show(requireActivity(), message)
    }

    private fun showForm() {
        hideProgress()
        formGroup?.visibility = View.VISIBLE
        successGroup?.visibility = View.GONE
    }

    private fun hideProgress() {
        ProgressDialogHelper.dismiss()
    }

    private fun hideKeyboard() {
        // Without a window token there is no window to hide the keyboard from, so it returns
        // early.
        val windowToken = dialog?.window?.decorView?.windowToken ?: return
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
}
