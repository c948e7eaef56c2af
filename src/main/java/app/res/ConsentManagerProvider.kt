/*
 * Builds a ConsentFormController as the ConfigSync, casting the given Context to both Activity and
 * ConfigSync.Listener, so the Context must be an Activity that implements that listener or the
 * cast throws.
 */
package app.res

import android.app.Activity
import android.content.Context
import app.consent.ConsentFormController
import app.navigation3.ConfigSync
import consent.ConsentRepository

object ConsentManagerProvider {

    fun createConsentManager(
        context: Context,
        consentRepository: ConsentRepository
    ): ConfigSync = ConsentFormController(
        activity = context as Activity,
        configSync = context as ConfigSync.Listener,
        consentRepository = consentRepository
    )
}
