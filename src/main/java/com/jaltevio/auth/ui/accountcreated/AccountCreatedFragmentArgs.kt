/*
 * Builds the screen's two required navigation arguments from a Bundle. Each key is checked for
 * presence and for a non-null value, and either failure throws IllegalArgumentException.
 */
package com.jaltevio.auth.ui.accountcreated

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jaltevio.domain.model.auth.SsoEventOrigin
import java.io.Serializable

data class AccountCreatedFragmentArgs(
    val ssoOrigin: SsoEventOrigin,
    val email: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCreatedFragmentArgs {
            // Setting the class loader lets the bundle rebuild the stored SsoEventOrigin object
            // using this module's classes.
            bundle.classLoader = AccountCreatedFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("ssoOrigin")) {
                throw IllegalArgumentException(
                    "Required argument \"ssoOrigin\" is missing and does not have an android:defaultValue"
                )
            }
            // A value can be stored in a Bundle only if it is Parcelable or Serializable (enums
            // are Serializable); otherwise parsing stops with UnsupportedOperationException.
            if (!Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java) &&
                !Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java)
            ) {
                throw UnsupportedOperationException(
                    SsoEventOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The untyped get is deprecated, hence the suppression; casting to a nullable type
            // makes a stored null reach the elvis throw rather than fail in the cast.
            @Suppress("DEPRECATION")
            val ssoOrigin = bundle.get("ssoOrigin") as SsoEventOrigin?
                ?: throw IllegalArgumentException(
                    "Argument \"ssoOrigin\" is marked as non-null but was passed a null value."
                )
            // Checking containsKey first separates a missing key from one mapped to null, so each
            // case gets its own message.
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException(
                    "Required argument \"email\" is missing and does not have an android:defaultValue"
                )
            }
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException(
                    "Argument \"email\" is marked as non-null but was passed a null value."
                )
            return AccountCreatedFragmentArgs(
                ssoOrigin = ssoOrigin,
                email = email
            )
        }
    }
}
