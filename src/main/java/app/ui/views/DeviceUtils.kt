/*
 * Device and activity checks that delegate to shared helpers.
 */
package app.ui.views

import android.app.Activity
import android.content.Context
import theming.AppIdentity

object DeviceUtils {

    /**
     * A null activity counts as unavailable.
     */
    fun isUnavailable(activity: Activity?): Boolean = activity.isFinishingOrDestroyed()

    fun isTablet(context: Context): Boolean = AppIdentity.isTablet(context)
}
