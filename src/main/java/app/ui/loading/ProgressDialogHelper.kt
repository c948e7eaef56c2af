/*
 * Shows one indeterminate progress dialog over an activity and lets callers retitle it, check it
 * or dismiss it. Every call shares the same weakly held dialog, so once that dialog is collected,
 * each method treats it as absent. A second call to show does not stack another dialog while one
 * is visible; it only changes the title.
 */
package app.ui.loading

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import logging.Logger
import app.resources2.ColorLayerResources
import app.resources2.Dimens
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference

object ProgressDialogHelper {

    /**
     * The reference is weak so that this object does not keep the dialog, and through it the
     * activity, alive. It stays null until the first successful show.
     */
    private var dialogRef: WeakReference<Dialog>? = null

    fun show(activity: Activity, @StringRes text: Int) {
        // A finishing or destroyed activity can no longer host the dialog, so nothing is created.
        if (activity.isFinishing || activity.isDestroyed) {
            Logger.log("Activity is finishing, dialog aborted")
            return
        }

        val dialogRef = dialogRef?.get()
        // A visible dialog, which may belong to an earlier activity, only gets the new title. A
        // dismissed or collected dialog falls through, and a new dialog replaces the reference.
        if (dialogRef != null && dialogRef.isShowing) {
            setDialogTitle(activity.getString(text))
            return
        }

        // The dialog is cancelable, so the user can close it; dismiss then finds it not showing
        // and does nothing.
        val dialog = MaterialAlertDialogBuilder(activity)
            .setView(createLoadingView(activity))
            .setCancelable(true)
            .setTitle(activity.getString(text))
            .show()

        this.dialogRef = WeakReference(dialog)
    }

    fun dismiss() {
        // Returns quietly if show never succeeded or the dialog has been collected.
        val dialogRef = dialogRef?.get() ?: return
        if (dialogRef.isShowing) {
            dialogRef.dismiss()
        }
    }

    fun isShowing() = dialogRef?.get()?.isShowing ?: false

    private fun setDialogTitle(title: String) {
        dialogRef?.get()?.setTitle(title)
    }

    private fun createLoadingView(activity: Activity): View {
        return ProgressBar(activity).apply {
            indeterminateDrawable.setTint(
                ContextCompat.getColor(activity, ColorLayerResources.BackgroundLayer_HighlightedForeground)
            )
        }.let { progressBar ->
            FrameLayout(activity).apply {
                addView(
                    progressBar,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = activity.resources.getDimensionPixelSize(Dimens.viewMargin)
                        bottomMargin = activity.resources.getDimensionPixelSize(Dimens.viewMarginLarge)
                        gravity = Gravity.CENTER
                    }
                )
            }
        }
    }
}
