/*
 * Hides the soft keyboard, and shows auth errors only after hiding it.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jaltevio.domain.model.auth.AuthException
import shared.AuthExceptionHandler

object KeyboardHelper {
    fun hideKeyboard(activity: Activity) {
        // With nothing focused, the decor view still supplies a window token, so the keyboard can
        // be hidden anyway.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showError(authException: AuthException, view: View, activity: Activity) {
        hideKeyboard(activity)
        AuthExceptionHandler.showError(authException, view, activity)
    }
}
