/*
 * Catalogues are on only when the app's manifest marks it debuggable.
 */
package features

import android.content.Context
import android.content.pm.ApplicationInfo

fun areCataloguesEnabled(context: Context): Boolean =
    context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
