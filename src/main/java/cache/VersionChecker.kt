/*
 * Compares the running device's Android API level against a required minimum.
 */
package cache

import android.annotation.SuppressLint
import android.os.Build

internal object VersionChecker {
    @SuppressLint("AnnotateVersionCheck")
    fun isAtLeast(sdkInt: Int): Boolean {
        return Build.VERSION.SDK_INT >= sdkInt
    }
}
