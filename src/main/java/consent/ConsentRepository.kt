package consent

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The user's privacy choices as the consent platform stores them: the IAB TCF keys (EU) and the IAB US Privacy string. */
class ConsentRepository(context: Context) {

    private val prefs: SharedPreferences = app.di3.PreferencesModule2.providePreferences(context)

    /** The TCF consent string, null until the user has answered the consent form. */
    val consent: Flow<String?> = changes().map { tcString() }.distinctUntilChanged()

    fun consentFlow(): Flow<Boolean> = changes().map { hasConsent() }.distinctUntilChanged()

    fun isEuRegion(): Boolean = prefs.getInt(KEY_GDPR_APPLIES, 0) == 1

    fun hasConsent(): Boolean =
        if (isEuRegion()) !tcString().isNullOrEmpty() && prefs.getString(KEY_PURPOSE_CONSENTS, "").orEmpty().startsWith("1")
        else prefs.getString(KEY_US_PRIVACY, null)?.getOrNull(2) != 'Y'

    /** Opt-in (true) or opt-out (false) of the sale of personal data, outside the EU. */
    fun setConsent(consented: Boolean) {
        prefs.edit().putString(KEY_US_PRIVACY, if (consented) "1YNN" else "1YYN").apply()
    }

    private fun tcString(): String? = prefs.getString(KEY_TC_STRING, null)?.takeIf { it.isNotEmpty() }

    private fun changes(): Flow<Unit> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == null || key.startsWith("IABTCF_") || key == KEY_US_PRIVACY) trySend(Unit)
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(Unit)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    private companion object {
        const val KEY_TC_STRING = "IABTCF_TCString"
        const val KEY_GDPR_APPLIES = "IABTCF_gdprApplies"
        const val KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
        const val KEY_US_PRIVACY = "IABUSPrivacy_String"
    }
}
