/*
 * Reads the debuggable flag from the activity's application info.
 */
package appinfo

import android.app.Activity
import android.content.pm.ApplicationInfo

fun Activity.isDebugBuild(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
