/*
 * Unwraps ContextWrapper layers until an Activity appears; any other context gives null.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

tailrec fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}
