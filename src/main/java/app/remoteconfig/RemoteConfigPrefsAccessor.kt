/*
 * Keeps dev-mode remote config overrides in a private SharedPreferences file, where booleans,
 * strings and the dev-mode flag are read and written directly.
 */
package app.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteConfigPrefsAccessor(context: Context) : RemoteConfigDevAccessor {

    private val prefs = context.getSharedPreferences("remote_configs_dev", Context.MODE_PRIVATE)

    override fun getBoolean(key: String): Boolean {
        // Missing keys read as false, as does the dev-mode flag.
        return prefs.getBoolean(key, false)
    }

    override suspend fun getConfigsFetchedFlow(): Flow<Any> {
        // Empty flow: it completes at once without emitting, so collectors never get a fetched
        // signal.
        return flow {  }
    }

    override fun initialize(appContext: Context, isDebugBuild: Boolean) {
    }

    override fun isDevModeEnabled(): Boolean {
        return prefs.getBoolean(KEY_DEV_MODE_ENABLED, false)
    }

    override fun putBoolean(key: String, value: Boolean) {
        // apply updates the in-memory prefs at once and writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply()
    }

    override fun setDevModeEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_DEV_MODE_ENABLED, enabled).apply()
    }

    override fun getString(key: String, defaultValue: String): String {
        // The fallback also covers a stored null.
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    override fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        private const val KEY_DEV_MODE_ENABLED = "key_dev_mode_enabled"
    }
}
