/*
 * Rebuilds the login-email screen's navigation arguments from either a Bundle or a
 * SavedStateHandle, with the same rules for both sources. ssoOrigin and displayBackButton are
 * required, and a missing key throws IllegalArgumentException. email is optional and stays null
 * when its key is absent. Before ssoOrigin is read, SsoEventOrigin must be Parcelable or
 * Serializable, or UnsupportedOperationException is thrown.
 */
package com.jaltevio.auth.ui.loginemail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaltevio.domain.model.auth.SsoEventOrigin
import java.io.Serializable

data class LoginEmailFragmentArgs(
    val ssoOrigin: SsoEventOrigin,
    val displayBackButton: Boolean,
    val email: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginEmailFragmentArgs {
            // Uses this class's loader so the bundle can unmarshal an SsoEventOrigin defined in
            // the app's own classes.
            bundle.classLoader = LoginEmailFragmentArgs::class.java.classLoader
            val ssoOrigin: SsoEventOrigin
            if (bundle.containsKey("ssoOrigin")) {
                // Java enums are Serializable, so an enum SsoEventOrigin passes this check.
                if (!Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java) && !Serializable::class.java.isAssignableFrom(
                        SsoEventOrigin::class.java
                    )
                ) {
                    throw UnsupportedOperationException(SsoEventOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected just like a missing key.
                ssoOrigin = bundle.get("ssoOrigin") as SsoEventOrigin?
                    ?: throw IllegalArgumentException("Argument \"ssoOrigin\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ssoOrigin\" is missing and does not have an android:defaultValue")
            }

            val displayBackButton: Boolean
            if (bundle.containsKey("displayBackButton")) {
                // getBoolean is reached only when the key exists, so its false default never
                // stands in for a missing argument.
                displayBackButton = bundle.getBoolean("displayBackButton")
            } else {
                throw IllegalArgumentException("Required argument \"displayBackButton\" is missing and does not have an android:defaultValue")
            }

            var email: String? = null
            if (bundle.containsKey("email")) {
                // A present key holding null still gives null, which the nullable email field
                // accepts.
                email = bundle.getString("email")
            }

            return LoginEmailFragmentArgs(ssoOrigin, displayBackButton, email)
        }

        /**
         * Applies the same required and optional rules as fromBundle, reading values by key from
         * the handle.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginEmailFragmentArgs {
            val ssoOrigin: SsoEventOrigin
            if (savedStateHandle.contains("ssoOrigin")) {
                if (!Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java) && !Serializable::class.java.isAssignableFrom(
                        SsoEventOrigin::class.java
                    )
                ) {
                    throw UnsupportedOperationException(SsoEventOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                ssoOrigin = savedStateHandle.get<SsoEventOrigin>("ssoOrigin")
                    ?: throw IllegalArgumentException("Argument \"ssoOrigin\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"ssoOrigin\" is missing and does not have an android:defaultValue")
            }

            val displayBackButton: Boolean
            if (savedStateHandle.contains("displayBackButton")) {
                // Here the getter returns a nullable Boolean, so a stored null is rejected
                // explicitly, unlike with getBoolean in the Bundle path.
                displayBackButton = savedStateHandle.get<Boolean>("displayBackButton")
                    ?: throw IllegalArgumentException("Argument \"displayBackButton\" of type boolean does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"displayBackButton\" is missing and does not have an android:defaultValue")
            }

            var email: String? = null
            if (savedStateHandle.contains("email")) {
                email = savedStateHandle.get<String>("email")
            }

            return LoginEmailFragmentArgs(ssoOrigin, displayBackButton, email)
        }
    }
}
