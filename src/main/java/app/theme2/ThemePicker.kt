/*
 * Shows a single-choice dialog for the app theme and supplies a listener that saves and applies
 * the chosen mode. showPicker reads the stored mode to preselect its row. Tapping a row converts
 * the row index to a ThemeMode through themeFromId, calls the listener and dismisses the dialog.
 * The listener from createPicker persists the choice through ThemePrefs before applying it with
 * ThemeApplier.
 */
package app.theme2

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import app.res.StringIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder

interface ThemePicker {
    companion object ThemePickerCompanion {
        fun createPicker(themePrefs: ThemePrefs): ThemeListener = ThemeDialog().createListener(themePrefs)

        fun showPicker(context: Context, listener: ThemeListener) {
            val currentThemeMode = ThemePrefs(context).readTheme()
            ThemeDialog().showDialog(context, currentThemeMode, listener)
        }
    }

    fun interface ThemeListener {
        fun onThemeSelected(themeMode: ThemeMode)
    }

    class ThemeDialog : ThemePicker {
        /**
         * Label order must match themeIds 0, 1 and 2, because the tapped row index is passed
         * straight to themeFromId.
         */
        private fun themeLabels(context: Context): Array<String> {
            // Only the third label varies. It names whichever fallback ThemeApplier uses for
            // SystemThemeMode on this API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return themeLabelsApi29(context)
            } else {
                return themeLabelsLegacy(context)
            }
        }

        private fun themeLabelsApi29(context: Context) = arrayOf(
            context.resources.getString(StringIds.theme_picker_light),
            context.resources.getString(StringIds.theme_picker_dark),
            context.resources.getString(StringIds.theme_picker_system_default)
        )

        private fun themeLabelsLegacy(context: Context) = arrayOf(
            context.resources.getString(StringIds.theme_picker_light),
            context.resources.getString(StringIds.theme_picker_dark),
            context.resources.getString(StringIds.theme_picker_set_by_battery)
        )

        fun createListener(themePrefs: ThemePrefs): ThemeListener = object : ThemeListener {
            override fun onThemeSelected(themeMode: ThemeMode) {
                themePrefs.saveTheme(themeMode)
                ThemeApplier.applyTheme(themeMode)
            }
        }

        fun showDialog(context: Context, currentThemeMode: ThemeMode, listener: ThemeListener) {
            MaterialAlertDialogBuilder(context)
                .setTitle(StringIds.theme_picker_title)
                .setNegativeButton(StringIds.theme_picker_cancel_btn, null)
                .setSingleChoiceItems(themeLabels(context), currentThemeMode.themeId) { di: DialogInterface, i: Int ->
                    listener.onThemeSelected(ThemeApplier.themeFromId(i))
                    di.dismiss()
                }
                .show()
        }
    }
}
