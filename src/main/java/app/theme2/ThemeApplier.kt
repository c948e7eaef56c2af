/*
 * Maps a ThemeMode to AppCompat's default night mode, and turns stored integer ids back into
 * ThemeMode values for ThemePrefs and the picker dialog.
 */
package app.theme2

import android.annotation.SuppressLint
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

object ThemeApplier {
    @SuppressLint("WrongConstant")
    @JvmStatic
    fun applyTheme(themePref: ThemeMode) {
        when (themePref) {
            ThemeMode.LightThemeMode -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeMode.DarkThemeMode -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            ThemeMode.SystemThemeMode -> {
                // From Android Q (API 29) up, night mode follows the system setting. Older
                // versions fall back to battery-saver-driven night mode, which matches the
                // picker's legacy label.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }
    }

    fun themeFromId(id: Int): ThemeMode {
        // Any id other than 0 or 1 resolves to SystemThemeMode, including unknown stored values.
        return when (id) {
            ThemeMode.LightThemeMode.themeId -> ThemeMode.LightThemeMode
            ThemeMode.DarkThemeMode.themeId -> ThemeMode.DarkThemeMode
            else -> ThemeMode.SystemThemeMode
        }
    }
}
