/*
 * Tracking exists only when the config enables Marfeel. Otherwise tracker is null and every
 * callback does nothing. The last topic or article reported is kept, so returning to the
 * foreground reports it again as a screen.
 */
package analytics.firebase

import android.content.Context
import app.analytics3.AnalyticsConfigSource
import app.analytics3.UserStateListener
import com.marfeel.compass.tracker.CompassTracking
import com.marfeel.compass.tracker.UserType

/** Marfeel's view of the user: the page or topic they are on and whether they are signed in or subscribed. */
class FirebaseUserStateListener(
    context: Context,
    analyticsConfig: AnalyticsConfigSource,
) : UserStateListener {

    /**
     * initialize runs first with the account id, and getInstance then returns the tracker that
     * every callback uses.
     */
    private val tracker: CompassTracking? = if (analyticsConfig.isMarfeelEnabled) {
        CompassTracking.initialize(context, analyticsConfig.marfeelAccountId)
        CompassTracking.getInstance()
    } else {
        null
    }

    private var currentScreen: String? = null

    override fun onAppForeground() {
        currentScreen?.let { tracker?.trackScreen(it) }
    }

    override fun onAppBackground() {
        tracker?.stopTracking()
    }

    /**
     * The subscription check comes first: (false, true) sets Paid, and (true, false) sets Logged.
     */
    override fun setUserType(isLoggedIn: Boolean, hasActiveSubscription: Boolean) {
        tracker?.setUserType(
            when {
                hasActiveSubscription -> UserType.Paid
                isLoggedIn -> UserType.Logged
                else -> UserType.Anonymous
            }
        )
    }

    override fun onTopicSelected(topicName: String) {
        currentScreen = topicName
        tracker?.trackScreen(topicName)
    }

    override fun onLogout() {
        tracker?.setUserType(UserType.Anonymous)
    }

    /**
     * Articles use trackNewPage and topics use trackScreen. Either one becomes the screen that
     * onAppForeground reports again.
     */
    override fun onArticleOpened(articleUrl: String) {
        currentScreen = articleUrl
        tracker?.trackNewPage(articleUrl)
    }

    override fun onSubscriptionChecked() = Unit
}
