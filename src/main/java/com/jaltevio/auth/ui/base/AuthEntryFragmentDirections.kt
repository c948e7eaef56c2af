/*
 * Builds NavDirections for the three navigation actions that leave the auth entry screen: email
 * registration, email login and account created. Each companion factory wraps its arguments in a
 * private data class that pairs a resource action id with a Bundle. The ssoOrigin value goes under
 * the same key that AuthEntryFragmentArgs.fromBundle reads. It is written as a Parcelable when
 * SsoEventOrigin implements that interface and otherwise as a Serializable.
 */
package com.jaltevio.auth.ui.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaltevio.domain.model.auth.SsoEventOrigin
import res.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get directions.
 */
class AuthEntryFragmentDirections private constructor() {
    companion object {
        fun actionRegisterEmail(
            ssoOrigin: SsoEventOrigin,
            email: String?
        ): NavDirections =
            ActionRegisterEmail(ssoOrigin, email)

        fun actionLoginEmail(
            ssoOrigin: SsoEventOrigin,
            displayBackButton: Boolean,
            email: String?
        ): NavDirections =
            ActionLoginEmail(ssoOrigin, displayBackButton, email)

        /**
         * Unlike the other two actions, this one takes a non-null email, and its Bundle writes
         * email before ssoOrigin.
         */
        fun actionAccountCreated(
            email: String,
            ssoOrigin: SsoEventOrigin
        ): NavDirections =
            ActionAccountCreated(email, ssoOrigin)
    }

    private data class ActionRegisterEmail(
        val ssoOrigin: SsoEventOrigin,
        val email: String?
    ) : NavDirections {
        override val actionId: Int = R.id.actionRegisterEmail

        /**
         * A new Bundle is built on every read of arguments, so changing one returned Bundle does
         * not affect later reads. A null email is still stored under the "email" key, as a null
         * string.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // Parcelable is checked first, so a type that implements both interfaces is
                // written with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
                    putParcelable("ssoOrigin", this@ActionRegisterEmail.ssoOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
                    putSerializable("ssoOrigin", this@ActionRegisterEmail.ssoOrigin as Serializable)
                } else {
                    throw UnsupportedOperationException(SsoEventOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                putString("email", this@ActionRegisterEmail.email)
            }
    }

    private data class ActionLoginEmail(
        val ssoOrigin: SsoEventOrigin,
        val displayBackButton: Boolean,
        val email: String?
    ) : NavDirections {
        override val actionId: Int = R.id.actionLoginEmail

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
                    putParcelable("ssoOrigin", this@ActionLoginEmail.ssoOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
                    putSerializable("ssoOrigin", this@ActionLoginEmail.ssoOrigin as Serializable)
                } else {
                    throw UnsupportedOperationException(SsoEventOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Only the login action carries displayBackButton. The other two Bundles have no
                // such key.
                putBoolean("displayBackButton", this@ActionLoginEmail.displayBackButton)
                putString("email", this@ActionLoginEmail.email)
            }
    }

    private data class ActionAccountCreated(
        val email: String,
        val ssoOrigin: SsoEventOrigin
    ) : NavDirections {
        override val actionId: Int = R.id.actionAccountCreated

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("email", this@ActionAccountCreated.email)
                if (Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
                    putParcelable("ssoOrigin", this@ActionAccountCreated.ssoOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
                    putSerializable("ssoOrigin", this@ActionAccountCreated.ssoOrigin as Serializable)
                } else {
                    throw UnsupportedOperationException(SsoEventOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }
}
