/*
 * Reads the register-email screen's navigation arguments from a Bundle or a SavedStateHandle into
 * RegisterEmailFragmentArgs. Both readers apply the same rules: ssoOrigin is required and must be
 * non-null, otherwise IllegalArgumentException is thrown, while email is optional and becomes null
 * when its key is absent. Callers pick the reader that matches where the arguments are held.
 */
package com.jaltevio.auth.ui.registeremail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.jaltevio.domain.model.auth.SsoEventOrigin
import androidx.navigation.NavArgs
import java.io.Serializable

data class RegisterEmailFragmentArgs(

        val ssoOrigin: SsoEventOrigin,

        val email: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterEmailFragmentArgs {
            // Sets the class loader before reading so that the stored SsoEventOrigin, a class of
            // this app, can be restored from its parceled or serialized form.
            bundle.classLoader = RegisterEmailFragmentArgs::class.java.classLoader
            val __ssoOrigin : SsoEventOrigin?
            if (bundle.containsKey("ssoOrigin")) {
                // Checks the declared type, not the stored value; enums pass because every Java
                // enum is Serializable. If the type were neither, reading would throw
                // UnsupportedOperationException even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
                    __ssoOrigin = bundle.get("ssoOrigin") as SsoEventOrigin?
                } else {
                    throw UnsupportedOperationException(SsoEventOrigin::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key mapped to null is rejected just like a missing key, but with a
                // different message.
                if (__ssoOrigin == null) {
                    throw IllegalArgumentException("Argument \"ssoOrigin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ssoOrigin\" is missing and does not have an android:defaultValue")
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                // Example: a bundle holding only ssoOrigin gives email null, and one holding email
                // mapped to null also gives null, so callers cannot tell the two apart.
                __email = bundle.getString("email")
            } else {
                __email  = null
            }
            return RegisterEmailFragmentArgs(__ssoOrigin,
                    __email)
        }

        /**
         * Mirrors fromBundle but reads from a SavedStateHandle, so no class loader is set here.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RegisterEmailFragmentArgs {
            val __ssoOrigin : SsoEventOrigin?
            if (savedStateHandle.contains("ssoOrigin")) {
                if (Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
                    __ssoOrigin = savedStateHandle.get<SsoEventOrigin?>("ssoOrigin")
                } else {
                    throw UnsupportedOperationException(SsoEventOrigin::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__ssoOrigin == null) {
                    throw IllegalArgumentException("Argument \"ssoOrigin\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ssoOrigin\" is missing and does not have an android:defaultValue")
            }
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle.get<String?>("email")
            } else {
                __email  = null
            }
            return RegisterEmailFragmentArgs(__ssoOrigin,
                    __email)
        }
    }
}
