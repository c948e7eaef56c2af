package app.consent

import android.app.Activity
import app.navigation3.ConfigSync
import consent.ConsentRepository
import ump.UmpConsentSync

/** Runs the consent platform's form step for [activity] and reports to [configSync]. */
class ConsentFormController(
    activity: Activity,
    private var configSync: ConfigSync.Listener?,
    private val consentRepository: ConsentRepository,
) : ConfigSync {

    private val consentSync = UmpConsentSync(activity, configSync)

    override fun refresh(force: Boolean) {
        consentSync.refresh(force)
    }

    override fun stop() {
        consentSync.stop()
        configSync = null
    }
}
