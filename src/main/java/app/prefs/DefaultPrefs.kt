/*
 * Opens the app's default private SharedPreferences file, named from the package name.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

fun Context.defaultPrefs(): SharedPreferences = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
