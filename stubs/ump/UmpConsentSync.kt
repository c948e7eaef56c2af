// Stands in for the Google UMP consent SDK behind the main screen's consent step: the device's region (its locale's country) stands for UMP's geolocation; where the GDPR applies and consent is not obtained, the consent form asks and writes the IAB TCF keys.
package ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.preference.PreferenceManager
import android.util.Base64
import app.navigation3.ConfigSync

class UmpConsentSync(private val activity: Activity, private var listener: ConfigSync.Listener?) : ConfigSync {
    private val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    @Suppress("DEPRECATION")
    private val iab = PreferenceManager.getDefaultSharedPreferences(activity)
    private var form: AlertDialog? = null

    val consentStatus: String get() = prefs.getString(KEY_STATUS, STATUS_UNKNOWN) ?: STATUS_UNKNOWN

    override fun refresh(force: Boolean) {
        val gdprApplies = activity.resources.configuration.locales[0].country.uppercase() in GDPR_REGIONS
        iab.edit().putInt(KEY_GDPR_APPLIES, if (gdprApplies) 1 else 0).apply()
        when {
            !gdprApplies -> {
                setStatus(STATUS_NOT_REQUIRED)
                listener?.onSuccess()
            }
            force || consentStatus != STATUS_OBTAINED -> {
                setStatus(STATUS_REQUIRED)
                showForm()
            }
            else -> listener?.onSuccess()
        }
    }

    override fun stop() {
        form?.dismiss()
        listener = null
    }

    private fun showForm() {
        if (activity.isFinishing || form?.isShowing == true) return
        form = AlertDialog.Builder(activity)
            .setTitle(FORM_TITLE)
            .setMessage(FORM_MESSAGE)
            .setCancelable(false)
            .setPositiveButton(CONSENT) { _, _ -> answer(true) }
            .setNegativeButton(DO_NOT_CONSENT) { _, _ -> answer(false) }
            .show()
    }

    private fun answer(consented: Boolean) {
        val purposes = (if (consented) "1" else "0").repeat(PURPOSES)
        val created = System.currentTimeMillis() / 100
        // Here the TC string is URL-safe Base64 of dot-joined plain text, whereas a real IAB TCF
        // v2 TC string packs its fields as bits before Base64url encoding, so a TC string parser
        // will not decode this value.
        val tcString = Base64.encodeToString("2.$created.$purposes".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        iab.edit().putString(KEY_TC_STRING, tcString).putString(KEY_PURPOSE_CONSENTS, purposes).apply()
        setStatus(STATUS_OBTAINED)
        listener?.onSuccess()
    }

    private fun setStatus(status: String) {
        prefs.edit().putString(KEY_STATUS, status).putLong(KEY_UPDATED, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val PREFS = "ump_consent"
        const val KEY_STATUS = "status"
        const val KEY_UPDATED = "updated"
        const val STATUS_UNKNOWN = "UNKNOWN"
        const val STATUS_REQUIRED = "REQUIRED"
        const val STATUS_NOT_REQUIRED = "NOT_REQUIRED"
        const val STATUS_OBTAINED = "OBTAINED"
        const val KEY_GDPR_APPLIES = "IABTCF_gdprApplies"
        const val KEY_TC_STRING = "IABTCF_TCString"
        const val KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
        const val PURPOSES = 10
        const val FORM_TITLE = "We value your privacy"
        const val FORM_MESSAGE = "We and our partners store and access information on your device to personalise content and ads and to measure them."
        const val CONSENT = "Consent"
        const val DO_NOT_CONSENT = "Do not consent"
        val GDPR_REGIONS = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU",
            "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH",
        )
    }
}
