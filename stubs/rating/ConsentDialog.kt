// Stands in for the app-rating prompt library: counts launches and days since install, then asks once for a rating.
package rating

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.concurrent.TimeUnit

object ConsentDialog {
    private const val PREFS = "rating_prompt"
    private const val KEY_INSTALL = "install_date"
    private const val KEY_LAUNCHES = "launch_times"
    private const val KEY_REMIND = "remind_date"
    private const val KEY_DONE = "agreed_or_never"

    private var settings = Builder.Settings()

    fun rate(context: Context) = Builder(context.applicationContext)

    /** Shows the prompt when the counted launches and days are reached. */
    fun show(activity: Activity) {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_DONE, false)) return
        val now = System.currentTimeMillis()
        val days = TimeUnit.MILLISECONDS.toDays(now - prefs.getLong(KEY_INSTALL, now))
        val remindDays = TimeUnit.MILLISECONDS.toDays(now - prefs.getLong(KEY_REMIND, 0L))
        val due = prefs.getInt(KEY_LAUNCHES, 0) >= settings.launchTimes &&
            days >= settings.installDays && remindDays >= settings.remindInterval
        if (!due || activity.isFinishing) return
        val dialog = AlertDialog.Builder(activity)
            .setMessage(settings.message)
            .setPositiveButton(settings.buttonMessage) { _, _ ->
                prefs.edit().putBoolean(KEY_DONE, true).apply()
                val uri = Uri.parse("market://details?id=${activity.packageName}")
                runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
            }
            .setNeutralButton(android.R.string.cancel) { _, _ ->
                prefs.edit().putLong(KEY_REMIND, System.currentTimeMillis()).apply()
            }
        if (settings.showNeverButton) {
            dialog.setNegativeButton(android.R.string.no) { _, _ -> prefs.edit().putBoolean(KEY_DONE, true).apply() }
        }
        dialog.show()
    }

    class Builder internal constructor(private val context: Context) {
        internal data class Settings(
            val installDays: Int = 10,
            val remindInterval: Int = 1,
            val launchTimes: Int = 10,
            val showNeverButton: Boolean = true,
            val message: String = "",
            val buttonMessage: String = "",
        )

        private var values = Settings()

        fun installDays(days: Int) = apply { values = values.copy(installDays = days) }
        fun remindInterval(days: Int) = apply { values = values.copy(remindInterval = days) }
        fun launchTimes(times: Int) = apply { values = values.copy(launchTimes = times) }
        fun showNeverButton(show: Boolean) = apply { values = values.copy(showNeverButton = show) }
        fun appContinuesMessageRes(message: String) = apply { values = values.copy(message = message) }
        fun appContinueBtnMessageRes(message: String) = apply { values = values.copy(buttonMessage = message) }

        /** Keeps the settings and counts this launch. */
        fun build() {
            settings = values
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            if (!prefs.contains(KEY_INSTALL)) editor.putLong(KEY_INSTALL, System.currentTimeMillis())
            editor.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply()
        }
    }
}
