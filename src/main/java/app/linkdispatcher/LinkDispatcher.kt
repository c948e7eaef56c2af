/*
 * Starts activities for links. Web urls go to an outside app through ACTION_VIEW or to the in-app
 * browser activity. Non-web uris, campaign links and the home screen go to MainActivity, whose
 * DeepLinkHandler routes the intent's data.
 */
package app.linkdispatcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.navigation3.LinkNavigator
import com.jaltevio.main.ui.external.ExternalLinkActivity
import com.jaltevio.main.ui.main.MainActivity

/** Opens links: web pages in the browser or the in-app WebView, the app's links in MainActivity, whose link dispatcher routes them. */
class LinkDispatcher : LinkNavigator {

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front, finishing the
     * activities above it, and delivers the new intent to it instead of creating another instance.
     */
    private fun mainIntent(activity: Activity) = Intent(activity, MainActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    /**
     * An http or https uri always goes to an outside app here. Any other scheme goes to
     * MainActivity, where it opens only if the navigation graph has a matching deep link.
     */
    override fun openUri(activity: Activity, uri: Uri) {
        if (uri.scheme == "http" || uri.scheme == "https") {
            openExternalUrl(activity, uri.toString())
        } else {
            activity.startActivity(mainIntent(activity).setAction(Intent.ACTION_VIEW).setData(uri))
        }
    }

    /**
     * The url reaches MainActivity with null utm and referrer extras. DeepLinkHandler then falls
     * back to the url's query and the deep-link origin.
     */
    override fun openUrl(activity: Activity, url: String) = openWithCampaign(activity, url, null, null)

    override fun openExternalUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun openInAppBrowser(activity: Activity, url: String) {
        activity.startActivity(ExternalLinkActivity.createIntent(url, activity))
    }

    override fun openWithCampaign(activity: Activity, url: String, utmParams: String?, referrer: String?) {
        activity.startActivity(
            mainIntent(activity).setAction(Intent.ACTION_VIEW).setData(Uri.parse(url))
                .putExtra("utmParams", utmParams)
                .putExtra("referrer", referrer)
        )
    }

    /**
     * The intent has no data, so DeepLinkHandler.handleResult returns without routing.
     */
    override fun openHome(activity: Activity) {
        activity.startActivity(mainIntent(activity))
    }
}
