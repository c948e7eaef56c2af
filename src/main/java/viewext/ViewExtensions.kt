/*
 * A null, finishing or destroyed activity counts as finishing; visibleIf hides with GONE, which
 * frees the layout space.
 */
package viewext

import android.app.Activity
import android.view.View

fun isActivityFinishing(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

inline fun View.visibleIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}
