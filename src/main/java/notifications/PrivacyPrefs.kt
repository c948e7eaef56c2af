package notifications

import android.content.Context

/** The push choices kept across providers: whether the user has push on, and whether that was carried over to OneSignal. */
class PrivacyPrefs(context: Context) {

    private val prefs = context.getSharedPreferences("push_privacy", Context.MODE_PRIVATE)

    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    fun isPrivacyAccepted(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    fun areAppNotificationsEnabled(): Boolean = isPrivacyAccepted()

    fun isMigrated(): Boolean = prefs.getBoolean(KEY_MIGRATED, false)

    fun markMigrated() {
        prefs.edit().putBoolean(KEY_MIGRATED, true).apply()
    }

    private companion object {
        const val KEY_ENABLED = "push_enabled"
        const val KEY_MIGRATED = "onesignal_migrated"
    }
}
