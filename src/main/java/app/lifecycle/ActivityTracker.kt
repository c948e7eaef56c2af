/*
 * Counts the activities that are started and not yet stopped. A count above zero means some
 * activity of the application is between onStart and onStop.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Counts the started activities of the application; registers itself with it. */
class ActivityTracker(application: Application) : Application.ActivityLifecycleCallbacks {
    var activityCount = 0
        private set

    /**
     * Counting begins when the tracker is built. Activities already started by then are not
     * counted.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
