package autherrors

import android.app.Activity
import android.view.View
import app.resources2.Strings
import app.ui.util.SnackbarHelper
import com.jaltevio.domain.model.auth.AuthException

/** Tells the reader why a sign-in failed: no connection, the server's first label, or an unknown error. */
object AuthErrorSnackbar {
    fun show(authException: AuthException, view: View, activity: Activity) {
        val message = when {
            authException.isNoInternetConnection() -> activity.getString(Strings.error_no_connection_info_text)
            authException.firstLabel.isNotEmpty() -> authException.firstLabel
            else -> activity.getString(Strings.error_unknown_description)
        }
        SnackbarHelper.showTinted(view, message)
    }
}
