/*
 * Builds the navigation action from the login-email screen to the forgot-password screen. It packs
 * the email and the back-button flag into the argument bundle under the keys "email" and
 * "displayBackButton".
 */
package com.jaltevio.auth.ui.loginemail

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.ids.ViewIds

class LoginEmailFragmentDirections {

    private data class ActionForgotPassword(
        val email: String,
        val displayBackButton: Boolean
    ) : NavDirections {
        override val actionId: Int = ViewIds.actionForgotPassword

        /**
         * A new Bundle is built each time this property is read, from the current email and flag
         * values.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", email)
                putBoolean("displayBackButton", displayBackButton)
            }
    }

    companion object {
        fun actionForgotPassword(email: String, displayBackButton: Boolean): NavDirections =
            ActionForgotPassword(email, displayBackButton)
    }
}
