/*
 * Persists both stats in a private SharedPreferences file that is opened on first access, and keys
 * that were never set read as 0.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsCleanDbStats(context: Context) : CleanDbStats {
  private val prefs: SharedPreferences by lazy {
    context.getSharedPreferences("clean_db_stats", Context.MODE_PRIVATE)
  }

  override var lastSuccess: Long
    get() = prefs.getLong("last_success", 0L)
    set(value) {
      // apply() updates the in-memory value at once and writes to disk asynchronously.
      prefs.edit().putLong("last_success", value).apply()
    }

  override var lastAttempt: Long
    get() = prefs.getLong("last_attempt", 0L)
    set(value) {
      prefs.edit().putLong("last_attempt", value).apply()
    }
}
