/*
 * Answers questions about the running app and device straight from the context's configuration,
 * its application info and the Build fields. Nothing is cached, so each call reflects the current
 * state.
 */
package theming

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build

/** What the running app and its device are: build kind, theme, screen, store identity. */
object AppIdentity {

    /**
     * Only the night bits count, so an undefined night mode reads as light.
     */
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun isDebug(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isInternalBuild(context: Context): Boolean = isDebug(context)

    /**
     * A guess from build strings only; the context is not read.
     */
    fun isEmulator(context: Context): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.FINGERPRINT.contains("robolectric") || Build.MODEL.contains("sdk")

    /**
     * Smallest width ignores orientation, so a 600dp device counts as a tablet in both portrait
     * and landscape.
     */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun screenBounds(context: Context): Rect =
        context.resources.displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }

    fun appName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun bundleName(context: Context): String = context.packageName

    fun storeUrl(context: Context): String = "https://play.google.com/store/apps/details?id=${context.packageName}"
}
