/*
 * Reads the screen's two required arguments out of a navigation Bundle. fromBundle throws
 * IllegalArgumentException when either key is missing, and also when email is present but null. A
 * built instance therefore always holds a non-null email.
 */
package com.jaltevio.auth.ui.forgotpassword

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the forgot password screen.
 */
data class ForgotPasswordFragmentArgs(
    val email: String,
    val displayBackButton: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            // The class loader is set before any read so that the bundle unparcels with this
            // class's loader.
            bundle.setClassLoader(ForgotPasswordFragmentArgs::class.java.classLoader)
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __displayBackButton : Boolean
            if (bundle.containsKey("displayBackButton")) {
                // A Boolean read cannot be null, so only the presence of the key is checked here.
                __displayBackButton = bundle.getBoolean("displayBackButton")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"displayBackButton\" is missing and does not have an android:defaultValue"
                )
            }
            return ForgotPasswordFragmentArgs(__email, __displayBackButton)
        }
    }
}
