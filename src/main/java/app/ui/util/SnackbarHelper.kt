/*
 * Shows Material snackbars on a given view: plain, anchored above another view, tinted with the
 * alert colours, or with one action button. Every variant except showWithAction goes through
 * makeSnackbar and lasts LENGTH_LONG. Action buttons route their clicks through a helper that
 * dismisses the snackbar before calling the caller's listener.
 */
package app.ui.util

import android.view.View
import app.resources2.ColorLayerResources
import app.ui.views.ThemeColors
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {
    /**
     * A null message becomes an empty string, which is why showTinted can accept null.
     */
    private fun makeSnackbar(view: View, message: String?): Snackbar =
        Snackbar.make(view, if (null == message) "" else message, Snackbar.LENGTH_LONG)

    /**
     * Dismisses first and then calls listener with the clicked action view; a null listener only
     * dismisses.
     */
    private fun onSnackbarActionClick(snackbar: Snackbar, listener: View.OnClickListener?, view: View) {
        snackbar.dismiss()
        listener?.onClick(view)
    }

    private fun onSnackbarDismissClick(snackbar: Snackbar, listener: View.OnClickListener?, view: View) {
        snackbar.dismiss()
        listener?.onClick(view)
    }

    fun showAnchored(rootView: View, anchorView: View?, message: String) {
        val snackbar = makeSnackbar(rootView, message)
        snackbar.anchorView = anchorView
        snackbar.show()
    }

    fun show(view: View, message: String) {
        makeSnackbar(view, message).show()
    }

    /**
     * Background and text use the AlertLayer fill and foreground colours, resolved against
     * rootView's context; anchorView may be null.
     */
    fun showTintedAnchored(rootView: View, anchorView: View?, message: String) {
        val context = rootView.context
        makeSnackbar(rootView, message)
            .setBackgroundTint(ThemeColors.resolveColor(context, ColorLayerResources.AlertLayer_Fill))
            .setTextColor(ThemeColors.resolveColor(context, ColorLayerResources.AlertLayer_Foreground))
            .setAnchorView(anchorView)
            .show()
    }

    fun showTinted(view: View, message: String?) {
        val context = view.context
        makeSnackbar(view, message)
            .setBackgroundTint(ThemeColors.resolveColor(context, ColorLayerResources.AlertLayer_Fill))
            .setTextColor(ThemeColors.resolveColor(context, ColorLayerResources.AlertLayer_Foreground))
            .show()
    }

    fun showWithAction(
        view: View, anchorView: View?, message: String, btnMessage: String,
        onBtnClicked: View.OnClickListener?
    ) {
        // LENGTH_INDEFINITE keeps the snackbar up until the action is clicked or it is dismissed
        // some other way.
        val snackbar: Snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.anchorView = anchorView
        snackbar.setAction(btnMessage) { v -> onSnackbarActionClick(snackbar, onBtnClicked, v) }
        snackbar.show()
    }

    fun showWithDismiss(
        view: View,
        anchorView: View?,
        message: String,
        dismissBtnMessage: String?,
        onDismissClicked: View.OnClickListener?
    ) {
        val snackbar = makeSnackbar(view, message)
        snackbar.anchorView = anchorView
        // Same flow as showWithAction, but built with LENGTH_LONG, so the snackbar also times out
        // if nobody clicks.
        snackbar.setAction(dismissBtnMessage) { v -> onSnackbarDismissClick(snackbar, onDismissClicked, v) }
        snackbar.show()
    }

    /**
     * Lets screens show snackbar messages without the caller holding a view; each implementation
     * chooses the view and style for each method.
     */
    interface SnackbarMessenger {
        fun showMessage(message: String)
        fun showInfo(message: String)

        /**
         * Show a brief message on screen with an undo button
         *
         * @param message Undo message
         * @param dismissBtnMessage Hide Button text
         * @param undoClickListener undo listener
         */
        fun showUndo(
            message: String,
            dismissBtnMessage: String?,
            undoClickListener: View.OnClickListener?
        )
    }
}
