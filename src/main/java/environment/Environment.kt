package environment

import android.content.Context
import theming.AppIdentity

/** A staging build: the debuggable one, talking to the providers' staging apps. */
fun Context.isStaging(): Boolean = AppIdentity.isDebug(this)
