/*
 * Rebuilds the required ssoOrigin navigation argument from a Bundle and rejects a missing key or a
 * null value with IllegalArgumentException.
 */
package com.jaltevio.auth.ui.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jaltevio.domain.model.auth.SsoEventOrigin
import java.io.Serializable

data class AuthEntryFragmentArgs(
    val ssoOrigin: SsoEventOrigin
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthEntryFragmentArgs {
            // Setting the class loader before get lets the Bundle resolve the SsoEventOrigin class
            // while it unparcels the stored value.
            bundle.classLoader = AuthEntryFragmentArgs::class.java.classLoader
            val __ssoOrigin : SsoEventOrigin?
            if (bundle.containsKey("ssoOrigin")) {
                // The type check runs only when the key is present. A type that is neither
                // Parcelable nor Serializable cannot be read back, so it fails with
                // UnsupportedOperationException instead of a cast error.
                if (Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
                    __ssoOrigin = bundle.get("ssoOrigin") as SsoEventOrigin?
                } else {
                    throw UnsupportedOperationException(SsoEventOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__ssoOrigin == null) {
                    throw IllegalArgumentException("Argument \"ssoOrigin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ssoOrigin\" is missing and does not have an android:defaultValue")
            }
            return AuthEntryFragmentArgs(__ssoOrigin)
        }
    }
}
