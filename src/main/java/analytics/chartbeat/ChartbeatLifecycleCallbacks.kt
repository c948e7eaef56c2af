package analytics.chartbeat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.chartbeat.androidsdk.Tracker

/** Tells Chartbeat when the user comes back to a screen and when they leave the page being tracked. */
class ChartbeatLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        Tracker.userInteracted()
    }

    override fun onActivityPaused(activity: Activity) {
        Tracker.viewId?.let { Tracker.userLeftView(it) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
