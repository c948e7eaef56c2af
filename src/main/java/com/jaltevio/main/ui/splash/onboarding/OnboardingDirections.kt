/*
 * Builds the navigation action to the auth destination, carrying an SSO origin and an auth entry
 * as arguments. The class and its constructor are private, so the companion's actionToAuth is the
 * only way to get one. The Bundle is built anew each time arguments is read.
 */
package com.jaltevio.main.ui.splash.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.main.res.ViewIds
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import java.io.Serializable

public class OnboardingDirections private constructor() {
  private data class ActionToAuth(
    val ssoOrigin: SsoEventOrigin,
    val authEntry: AuthEntry
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionToAuth

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each argument is stored as Parcelable if its type implements that, else as Serializable,
        // else reading arguments throws. Enums pass the Serializable check because every Java enum
        // is Serializable. The keys ssoOrigin and authEntry must match the ones the destination
        // reads.
        if (Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
          result.putParcelable("ssoOrigin", this.ssoOrigin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
          result.putSerializable("ssoOrigin", this.ssoOrigin as Serializable)
        } else {
          throw UnsupportedOperationException(SsoEventOrigin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AuthEntry::class.java)) {
          result.putParcelable("authEntry", this.authEntry as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthEntry::class.java)) {
          result.putSerializable("authEntry", this.authEntry as Serializable)
        } else {
          throw UnsupportedOperationException(AuthEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToAuth(ssoOrigin: SsoEventOrigin, authEntry: AuthEntry): NavDirections =
        ActionToAuth(ssoOrigin, authEntry)
  }
}
