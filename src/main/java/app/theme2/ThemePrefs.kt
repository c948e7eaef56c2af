/*
 * Keeps the theme choice as an integer id in the default SharedPreferences, which are opened
 * lazily on the first read or write.
 */
package app.theme2

import android.content.Context
import android.content.SharedPreferences
import app.prefs.defaultPrefs

class ThemePrefs(
    private val context: Context
) {
    private val prefs: SharedPreferences by lazy {
        context.defaultPrefs()
    }

    companion object ThemePrefsCompanion {
        private const val THEME_PREF = "theme_pref"
    }

    fun readTheme(): ThemeMode {
        // When nothing is stored, the default id 2 yields SystemThemeMode.
        val theme = prefs.getInt(THEME_PREF, ThemeMode.SystemThemeMode.themeId)
        return ThemeApplier.themeFromId(theme)
    }

    fun saveTheme(mode: ThemeMode) {
        prefs.edit().putInt(THEME_PREF, mode.themeId).apply()
    }
}
