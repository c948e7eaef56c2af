/*
 * Bottom-anchored notice dialog whose two controls both just dismiss it. It holds no state and
 * sends no result. onStart applies the rounded background, bottom gravity, width and window
 * animation each time the dialog starts. onViewCreated binds the click listeners once the view is
 * inflated.
 */
package com.jaltevio.auth.ui.deleteaccount

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.jaltevio.auth.R
import app.binding.DeletedDialogBinding as DialogDeletedAccountNotificationBinding
import app.ui.views.viewBinding

class DeletedAccountNotificationDialog : DialogFragment(R.layout.dialog_deleted_account_notification) {

    private val binding: DialogDeletedAccountNotificationBinding by viewBinding(DialogDeletedAccountNotificationBinding::bind)

    private fun applyDialogWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.view_rounded_dialog
                )
            )
            setGravity(Gravity.BOTTOM)
            // A dimension of 0 gives MATCH_PARENT; otherwise the dialog takes that fixed pixel
            // width, and its height wraps the content.
            val fixedDimenWidth =
                resources.getDimensionPixelSize(R.dimen.login_dialog_min_width)
            val width =
                if (fixedDimenWidth == 0) ViewGroup.LayoutParams.MATCH_PARENT else fixedDimenWidth

            // Manually specify the dialog size
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    /**
     * The close icon and the close button use separate handlers, but both end in dismiss().
     */
    private fun bindClickListeners() {
        // Set up close click listener
        binding.ivDeletedDialogCancelButton.setOnClickListener {
            onCloseClicked(this, it)
        }
        binding.btnDeletedDialogClose.setOnClickListener {
            onOkClicked(this, it)
        }
    }

    /**
     * self is the dialog passed from the listener, so this dismisses the dialog itself.
     */
    private fun onCloseClicked(self: DeletedAccountNotificationDialog, v: View) {
        self.dismiss()
    }

    private fun onOkClicked(self: DeletedAccountNotificationDialog, v: View) {
        self.dismiss()
    }

    /**
     * Styling waits for onStart because the dialog window has to exist before its layout and
     * animations can be set.
     */
    override fun onStart() {
        super.onStart()
        applyDialogWindow()

        dialog?.window?.setWindowAnimations(R.style.DialogWindowAnimations)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }
}
