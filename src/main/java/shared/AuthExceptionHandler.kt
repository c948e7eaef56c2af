/*
 * Shows an auth error in a long snackbar unless the activity is finishing, using the first label,
 * otherwise the message, otherwise the error type's name.
 */
package shared

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.jaltevio.domain.model.auth.AuthException

object AuthExceptionHandler {
    fun showError(authException: AuthException, view: View, activity: Activity) {
        if (activity.isFinishing) return
        val text = authException.labels.firstOrNull() ?: authException.message ?: authException.exceptionType.name
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
    }
}
