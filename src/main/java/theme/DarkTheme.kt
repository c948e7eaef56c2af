/*
 * Activity extensions for night mode; isDarkMode just calls isDarkTheme.
 */
package theme

import android.app.Activity
import app.ui.util.ViewUtils

fun Activity.isDarkTheme(): Boolean = ViewUtils.isNightMode(this)

fun Activity.isDarkMode(): Boolean = isDarkTheme()
