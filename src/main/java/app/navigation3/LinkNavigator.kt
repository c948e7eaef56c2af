/*
 * Ways to open links from an Activity: internal, external, in-app browser, campaign-tagged, or
 * home.
 */
package app.navigation3

import android.app.Activity
import android.net.Uri

interface LinkNavigator {
    fun openUri(activity: Activity, uri: Uri)
    fun openUrl(activity: Activity, url: String)
    fun openExternalUrl(activity: Activity, url: String)
    fun openInAppBrowser(activity: Activity, url: String)
    /**
     * The UTM parameters and referrer may be null.
     */
    fun openWithCampaign(activity: Activity, url: String, utmParams: String?, referrer: String?)
    fun openHome(activity: Activity)
}
