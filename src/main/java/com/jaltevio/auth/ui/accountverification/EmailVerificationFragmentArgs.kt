/*
 * Reads the screen's required token argument from a navigation bundle.
 */
package com.jaltevio.auth.ui.accountverification

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailVerificationFragmentArgs(val token: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailVerificationFragmentArgs {
            // Setting the class loader first lets the bundle unparcel its contents with this
            // class's loader.
            bundle.classLoader = EmailVerificationFragmentArgs::class.java.classLoader
            // A missing or null token throws IllegalArgumentException with this message.
            val token = requireNotNull(bundle.getString("token")) { "Required argument \"token\" is missing" }
            return EmailVerificationFragmentArgs(token)
        }
    }
}
