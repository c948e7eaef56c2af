package app.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Keeps the values as custom keys of the next crash report. */
class CrashlyticsPreferenceWriter(
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance(),
) : PreferenceWriter {

    override fun putInt(key: String, value: Int) = crashlytics.setCustomKey(key, value.toString())

    override fun putString(key: String, value: String) = crashlytics.setCustomKey(key, value)
}
