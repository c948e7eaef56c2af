/*
 * Bottom-anchored dialog that confirms account deletion and reports the outcome. onViewCreated
 * passes this fragment, as view, to the view model together with the view lifecycle. Clicks become
 * DeleteAccountUiEvent values pushed into a PublishSubject, which events() exposes to observers.
 * render and handleSideEffect switch the progress bar, content and error views. On AccountDeleted
 * the dialog dismisses itself and sends the result through DeleteAccountObserver.
 */
package com.jaltevio.auth.ui.deleteaccount

import app.account.DeleteAccountObserver
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.jaltevio.auth.R
import app.binding.DeleteDialogBinding as DialogDeleteAccountBinding
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountEffect
import com.jaltevio.auth.ui.deleteaccount.DeleteAccountContract.DeleteAccountState
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.sharedui.view.GeneralErrorView
import app.ui.views.viewBinding

internal class DeleteAccountDialogFragment :
    BaseDeleteAccountDialogFragment(R.layout.dialog_delete_account),
    ViewRenderer<DeleteAccountEffect>,
    ViewEvents<DeleteAccountUiEvent> {

    /**
     * Used only by navigateToResult, to send the deletion result from this fragment.
     */
    private val disposables = DeleteAccountObserver()

    private val binding by viewBinding(DialogDeleteAccountBinding::bind)
    private val viewModel by viewModels<DeleteAccountViewModel>()
    /**
     * Delivers each event to the observers subscribed at that moment, so events sent before anyone
     * subscribes are not replayed.
     */
    private val events: PublishSubject<DeleteAccountUiEvent> = PublishSubject()

    private fun dismissDialog() {
        dismiss()
    }

    private fun applyDialogWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.view_rounded_dialog
                )
            )
            setGravity(Gravity.BOTTOM)
            // A dimension of 0 falls back to MATCH_PARENT for full width; any other value is used
            // as a fixed pixel width.
            val fixedDimenWidth =
                resources.getDimensionPixelSize(R.dimen.login_dialog_min_width)
            val width =
                if (fixedDimenWidth == 0) ViewGroup.LayoutParams.MATCH_PARENT else fixedDimenWidth

            // Manually specify the dialog size
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Both the Cancel button and the close icon dispatch Dismiss; the icon goes through
     * onConfirmClicked, which does the same thing.
     */
    private fun bindClickListeners() {
        // Set up "Cancel" button click listener
        binding.btnDeleteDialogCancel.setOnClickListener {
            onCancelClicked(this, it)
        }
        // Set up close click listener
        binding.ivDeleteDialogCancelButton.setOnClickListener {
            onConfirmClicked(this, it)
        }
    }

    private fun onCancelClicked(self: DeleteAccountDialogFragment, v: View) {
        // Handle "Cancel" button click
        dispatchEvent(DeleteAccountUiEvent.Dismiss)
    }

    private fun onConfirmClicked(self: DeleteAccountDialogFragment, v: View) {
        dispatchEvent(DeleteAccountUiEvent.Dismiss)
    }

    private fun showLoading() {
        binding.apply {
            pbLoading.isVisible = true
            clContent.isInvisible = true
            gevNoConnection.isInvisible = true
        }
    }

    /**
     * Hides the progress bar and content and shows the error view. Its refresh listener retries
     * DeleteAccount with the same user; when userInfo is null, refresh does nothing.
     */
    private fun showError(userInfo: UserInfo?) {
        binding.apply {
            pbLoading.isInvisible = true
            clContent.isInvisible = true
            gevNoConnection.isVisible = true

            gevNoConnection.updateErrorType(1)
            gevNoConnection.setOnRefreshListener(object : GeneralErrorView.OnRefreshListener {
                override fun onRefresh() {
                    userInfo?.let { dispatchEvent(DeleteAccountUiEvent.DeleteAccount(userInfo = it)) }
                }
            })
        }
    }

    /**
     * The delete listener captures this userInfo, so a later ShowUserInfo replaces it with the new
     * user.
     */
    private fun showContent(userInfo: UserInfo) {
        binding.apply {
            pbLoading.isGone = true
            clContent.isVisible = true
            btnDeleteDialogDelete.setOnClickListener {
                onDeleteClicked(this@DeleteAccountDialogFragment, userInfo, it)
            }
        }
    }

    private fun onDeleteClicked(self: DeleteAccountDialogFragment, userInfo: UserInfo, v: View) {
        dispatchEvent(DeleteAccountUiEvent.DeleteAccount(userInfo))
    }

    /**
     * Dismisses first, then sends the user and the result flag through the observer.
     */
    private fun onDeleteSuccess(userInfo: UserInfo, result: Boolean) {
        dismiss()
        navigateToResult(this, userInfo, result)
    }

    /**
     * Public so that both the click handlers and the error view's refresh listener feed the same
     * event stream.
     */
    fun dispatchEvent(event: DeleteAccountUiEvent) {
        events.onNext(event)
    }

    /**
     * Closed is handled with an empty branch, so it changes nothing on screen.
     */
    override fun render(model: DeleteAccountEffect) {
        when (model) {
            DeleteAccountEffect.Closed -> {
                // Nothing to render for this state
                Unit
            }
            is DeleteAccountEffect.AccountDeleted -> {
                onDeleteSuccess(model.userInfo, model.result)
            }

            is DeleteAccountEffect.ErrorShown -> {
                showError(model.userInfo)
            }

            DeleteAccountEffect.Dismissed -> {
                dismissDialog()
            }

            is DeleteAccountEffect.ShowUserInfo -> {
                showContent(model.userInfo)
            }
        }
    }

    fun navigateToResult(source: Fragment, userInfo: UserInfo, result: Boolean) {
        disposables.sendDeleteAccountResult(source, userInfo, result)
    }

    /**
     * The returned Disposable ends only this observer's subscription.
     */
    override fun events(observer: Observer<DeleteAccountUiEvent>): Disposable {
        return events.subscribe(observer)
    }

    /**
     * Matches both DeleteAccountState cases: ErrorState shows the retryable error view, and
     * LoadingState shows the progress bar.
     */
    fun handleSideEffect(sideEffect: DeleteAccountState) {
        when (sideEffect) {
            is DeleteAccountState.ErrorState -> showError(sideEffect.userInfo)
            DeleteAccountState.LoadingState -> showLoading()
        }
    }

    /**
     * Runs on every start, once the dialog window exists, so its size, background and animation
     * are set again each time.
     */
    override fun onStart() {
        super.onStart()
        applyDialogWindow()

        dialog?.window?.setWindowAnimations(R.style.DialogWindowAnimations)
    }

    /**
     * The view model is bound before the click listeners, so it is attached as soon as the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onViewCreated(
            view = this,
            lifecycle = viewLifecycleOwner.essentyLifecycle()
        )
        bindClickListeners()
    }
}
