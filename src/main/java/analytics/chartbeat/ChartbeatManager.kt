/*
 * Reports page views and the user type to the Chartbeat tracker, which is set up once at
 * construction with the configured account and domain. Fixed pages use hard-coded ids and titles.
 * Section, tag and author views also set the section or author name after the view is tracked.
 */
package analytics.chartbeat

import android.content.Context
import com.chartbeat.androidsdk.Tracker

/** Tells Chartbeat which page the user is on and what kind of user they are. */
class ChartbeatManager(private val context: Context, config: ChartbeatConfig) {

    init {
        Tracker.setupTracker(config.accountId, config.domain, context)
    }

    fun trackHomePage() = trackView("home", "Home")

    fun trackLatestNews() = trackView("my-news-latest", "My News Latest")

    fun trackSavedArticles() = trackView("saved-articles", "Saved Articles")

    fun trackSubscription() = trackView("subscription", "Subscription")

    fun trackSection(sectionId: String, sectionName: String) {
        trackView(sectionId, sectionName)
        Tracker.setSections(sectionName)
    }

    fun trackTag(tagId: String, tagName: String) {
        trackView(tagId, tagName)
        Tracker.setSections(tagName)
    }

    fun trackAuthor(authorId: String, authorName: String) {
        trackView(authorId, authorName)
        Tracker.setAuthors(authorName)
    }

    /**
     * The checks run in order, so a subscriber counts as paid even if not logged in. For example,
     * (false, true) calls setUserPaid and (true, false) calls setUserLoggedIn.
     */
    fun setUserType(isLoggedIn: Boolean, hasActiveSubscription: Boolean) {
        when {
            hasActiveSubscription -> Tracker.setUserPaid()
            isLoggedIn -> Tracker.setUserLoggedIn()
            else -> Tracker.setUserAnonymous()
        }
    }

    private fun trackView(viewId: String, viewTitle: String) {
        Tracker.trackView(context, viewId, viewTitle)
    }
}
