/*
 * Keeps a reference to one bound Activity and offers a static helper that launches a prepared
 * intent for a URI. bind replaces the reference, and unbind clears it only when the same instance
 * is passed, so an older activity's unbind cannot drop a newer one.
 */
package customtabs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.navigation3.LinkNavigator

/** Opens links in the browser; without a browser to take them, through the app's [LinkNavigator]. */
class CustomTabsHelper {
    private var activity: Activity? = null

    fun bind(activity: Activity) {
        this.activity = activity
    }

    fun unbind(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    fun session(): Activity? = activity

    companion object {
        fun openCustomTab(activity: Activity, customTabsIntent: Intent, uri: Uri, fallback: LinkNavigator) {
            customTabsIntent.data = uri
            // resolveActivity returns null when no installed app takes the intent, so the link
            // goes to the fallback instead of startActivity throwing.
            if (customTabsIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(customTabsIntent)
            } else {
                fallback.openUri(activity, uri)
            }
        }
    }
}
