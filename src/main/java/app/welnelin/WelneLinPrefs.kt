/*
 * Keeps prompt state in a private SharedPreferences file that is opened lazily on first access. It
 * stores one boolean flag per feature, keyed by the id as text, plus the time a prompt was last
 * shown. The flags and the timestamp share a single file.
 */
package app.welnelin

import android.content.Context
import android.content.SharedPreferences

class WelneLinPrefs(context: Context) {

    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private val prefs: SharedPreferences
        get() = prefsLazy.value

    var lastShownTime: Long
        get() = prefs.getLong(KEY_TIMESTAMP, 0)
        set(timestamp) {
            // apply writes to disk in the background, but reads in this process see the new value
            // at once.
            prefs.edit().putLong(KEY_TIMESTAMP, timestamp).apply()
        }

    fun shouldDisplay(featureId: Int): Boolean {
        // A feature that was never written defaults to being displayable.
        return prefs.getBoolean(featureId.toString(), true)
    }

    fun disableFeature(featureId: Int) {
        putDisplayFlag(featureId, false)
    }

    fun enableFeature(featureId: Int) {
        putDisplayFlag(featureId, true)
    }

    private fun putDisplayFlag(featureId: Int, hasToDisplay: Boolean) {
        prefs.edit().putBoolean(featureId.toString(), hasToDisplay).apply()
    }

    companion object {

        private const val PREFS_NAME = "feature_discovery_prefs"
        private const val KEY_TIMESTAMP = "key_timestamp"
    }
}
