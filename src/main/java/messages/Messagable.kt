package messages

import android.view.View

/** A screen that can show short messages to the user. */
interface Messagable {
    fun showMessage(message: String)
    fun showInfo(message: String)
    /**
     * The listener is attached to the undo action; dismissBtnMessage is the other button's text.
     */
    fun showUndo(message: String, dismissBtnMessage: String, undoClickListener: View.OnClickListener)
}
