/*
 * Builds the two navigation actions that leave the forgot password screen without arguments, one
 * for the error path and one for the success path, using ids from ViewIds.
 */
package com.jaltevio.auth.ui.forgotpassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ids.ViewIds

/**
 * Navigation actions leaving the forgot password screen.
 */
class ForgotPasswordFragmentDirections private constructor() {
    companion object {
        fun errorAction(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionForgotPasswordError)

        fun successAction(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionForgotPasswordSuccess)
    }
}
