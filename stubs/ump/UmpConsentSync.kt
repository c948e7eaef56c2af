// Stands in for the Google UMP consent SDK behind the main screen's consent step: no consent form is required here.
package ump

import android.app.Activity
import android.content.Context
import app.navigation3.ConfigSync

class UmpConsentSync(activity: Activity) : ConfigSync {
    private val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private var listener: ConfigSync.Listener? = activity as? ConfigSync.Listener

    val consentStatus: String get() = prefs.getString(KEY_STATUS, STATUS_UNKNOWN) ?: STATUS_UNKNOWN

    override fun refresh(force: Boolean) {
        if (force || consentStatus == STATUS_UNKNOWN) {
            prefs.edit().putString(KEY_STATUS, STATUS_NOT_REQUIRED).putLong(KEY_UPDATED, System.currentTimeMillis()).apply()
        }
        listener?.onSuccess()
    }

    override fun stop() {
        listener = null
    }

    private companion object {
        const val PREFS = "ump_consent"
        const val KEY_STATUS = "status"
        const val KEY_UPDATED = "updated"
        const val STATUS_UNKNOWN = "UNKNOWN"
        const val STATUS_NOT_REQUIRED = "NOT_REQUIRED"
    }
}
