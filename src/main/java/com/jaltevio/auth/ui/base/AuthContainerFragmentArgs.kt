/*
 * Turns a navigation argument Bundle into a typed argument holder for the auth container screen,
 * checking each key before building it. fromBundle is the public entry and hands off to
 * parseBundle. parseBundle reads ssoMessage first, then authEntry, then ssoOrigin, and throws on
 * the first required value that is missing or null. Callers get either a complete object or an
 * exception, never a partly filled one.
 */
package com.jaltevio.auth.ui.base

import android.os.Bundle
import android.os.Parcelable
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin

data class AuthContainerFragmentArgs(
  val authEntry: AuthEntry, 
  val ssoOrigin: SsoEventOrigin, 
  val ssoMessage: String
) : androidx.navigation.NavArgs {
  companion object {
    /**
     * Reads the arguments from [bundle]; ssoMessage defaults to an empty string
     */
    @JvmStatic
    @JvmName("fromBundle")
    fun fromBundle(bundle: Bundle) = parseBundle(bundle)
    
    private fun parseBundle(bundle: Bundle): AuthContainerFragmentArgs {
        // Sets the class loader so that bundle.get can rebuild AuthEntry and SsoEventOrigin values
        // with the app's own classes.
        bundle.setClassLoader(AuthContainerFragmentArgs::class.java.classLoader)
        val ssoMessage: String = if (bundle.containsKey("ssoMessage")) {
            // A key that is present but holds null is rejected; only an absent key takes the
            // default.
            bundle.getString("ssoMessage") ?: throw IllegalArgumentException("Argument \"ssoMessage\" is marked as non-null but was passed a null value.")
        } else ""
        val authEntry: AuthEntry? = when {
          !bundle.containsKey("authEntry") -> throw IllegalArgumentException("Required argument \"authEntry\" is missing and does not have an android:defaultValue")
          // This type check runs only once the key is found, and rejects types a Bundle could not
          // have stored as Parcelable or Serializable.
          !Parcelable::class.java.isAssignableFrom(AuthEntry::class.java) && !java.io.Serializable::class.java.isAssignableFrom(AuthEntry::class.java) -> 
              throw UnsupportedOperationException(AuthEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
          else -> bundle.get("authEntry") as AuthEntry?
        }
        // A present but null value gets its own error, so the messages tell it apart from a
        // missing key.
        if (authEntry == null) {
            throw IllegalArgumentException("Argument \"authEntry\" is marked as non-null but was passed a null value.")
        }
        val ssoOrigin: SsoEventOrigin? = when {
          !bundle.containsKey("ssoOrigin") -> throw IllegalArgumentException("Required argument \"ssoOrigin\" is missing and does not have an android:defaultValue")
          !Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java) && !java.io.Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java) -> 
              throw UnsupportedOperationException(SsoEventOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
          else -> bundle.get("ssoOrigin") as SsoEventOrigin?
        }
        if (ssoOrigin == null) {
          throw IllegalArgumentException("Argument \"ssoOrigin\" is marked as non-null but was passed a null value.")
        }
        // Each check above throws on failure, so both required values are non-null here.
        return AuthContainerFragmentArgs(authEntry, ssoOrigin, ssoMessage)
    }
  }
}
