/*
 * Robolectric tests that start the main activity with premium active, open the news briefing from
 * the premium tab, and drive its teaser list by clicking. Each test begins with openDigest, which
 * returns the activity and the briefing fragment. The helpers find a teaser by scrolling the
 * RecyclerView, record navigation destinations through a listener, and poll with news.await until
 * a lambda returns non-null. The purchase made in openDigest is expired again in expirePurchase
 * after each test.
 */
package com.jaltevio.welverix

import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.NavigationFlow
import app.navigation2.NavigationIds
import app.feed.view.HomeFeedItem
import com.jaltevio.teaser.adapter.TeaserListAdapter
import app.storage.UserInfoStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.premium.ui.PremiumFragment
import com.jaltevio.savedarticles.ui.SavedArticlesFragment
import com.jaltevio.topic.ui.single.SingleTopicFragment
import com.jaltevio.welverix.ui.WelveRixFragment
import com.revenuecat.purchases.Purchases
import com.solrodor.news.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp
import welverix.Ids
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/** The news digest (premium's news briefing) from the app's start, with the news API stand-in. */
@RunWith(RobolectricTestRunner::class)
class WelveRixTest {
    @get:Rule
    val news = NewsApp()

    /** The store stand-in outlives a test: the purchase set here expires. */
    @After
    fun expirePurchase() {
        // Date(0) puts the expiry in the past, so the next test starts without premium; the
        // isConfigured check skips the reset when Purchases was never set up.
        if (Purchases.isConfigured) Purchases.sharedInstance.setPurchase("premium", Date(0))
    }

    @Test
    fun theDigestShowsTheServersTeasersAndATeaserOpensItsArticle() {
        val (main, digest) = openDigest()
        // The takeIf returns null until a line starting with "Today's briefing" is on screen,
        // which keeps await polling.
        news.await("the digest's summary") { texts(digest).takeIf { texts -> texts.any { it.startsWith("Today's briefing") } } }
        val headlines = listOf("Markets rally as inflation eases", "Rail strike called off after late talks", "Museum reopens with a new dinosaur hall")
        // teaser waits and scrolls for each headline, so this checks that all three rows are
        // somewhere in the list, not only among the visible ones.
        headlines.forEach { teaser(digest, it) }

        // The listener is registered before the click so the article's destination is recorded;
        // the returned list keeps growing after this call.
        val destinations = destinationsOf(main)
        teaser(digest, headlines[1]).performClick()
        news.await("the article's destination") { destinations.takeIf { R.id.articleWrapperFragment in it } }
    }

    @Test
    fun aTeasersTagOpensItsTopic() {
        val (main, digest) = openDigest()
        // The tag on the markets teaser should open the Business topic, whose name arrives as the
        // activityTitle argument.
        teaser(digest, "Markets rally as inflation eases").findViewById<View>(Ids.lblTeaserTag).performClick()
        val topic = news.awaitFragment<SingleTopicFragment>(main)
        assertEquals("Business", topic.requireArguments().getString("activityTitle"))
    }

    @Test
    fun aSignedOutReaderWhoSavesIsSentToSignIn() {
        val (main, digest) = openDigest()
        val destinations = destinationsOf(main)
        teaser(digest, "Markets rally as inflation eases").findViewById<View>(Ids.btnTeaserSavedArticles).performClick()
        // The sign-in flow passes either as a recorded destination id or as the parent graph of
        // the current destination.
        news.await("the sign-in flow") { destinations.takeIf { NavigationIds.authFlow in it || navController(main).currentDestination?.parent?.id == NavigationIds.authFlow } }
    }

    @Test
    fun savingAndUnsavingFromTheDigestChangesSavedArticles() {
        // A verified user is stored before the app starts, so saving succeeds instead of leading
        // to sign-in as in the previous test.
        runBlocking { UserInfoStore(news.app).saveUserInfo(UserInfo(uid = "reader-1", email = "reader@example.com", isVerified = true)) }
        val (main, digest) = openDigest()
        val headline = "Rail strike called off after late talks"
        teaser(digest, headline).findViewById<View>(Ids.btnTeaserSavedArticles).performClick()
        news.awaitText(main, "Article saved")
        main.onFlow(NavigationFlow.SavedArticlesFlow)
        news.awaitFragment<SavedArticlesFragment>(main)
        // The saved list must hold exactly this one headline.
        news.await("the saved article") { savedTitles(main).takeIf { it == listOf(headline) } }

        // Back returns to the briefing, which is looked up again rather than reusing digest, whose
        // view may have been replaced.
        main.onBackPressedDispatcher.onBackPressed()
        val back = news.awaitFragment<WelveRixFragment>(main)
        teaser(back, headline).findViewById<View>(Ids.btnTeaserSavedArticles).performClick()
        news.awaitText(main, "Article removed from saved articles")
        main.onFlow(NavigationFlow.SavedArticlesFlow)
        news.awaitFragment<SavedArticlesFragment>(main)
        // After unsaving the only article, the saved screen shows its empty state.
        news.awaitText(main, "No saved articles yet")
    }

    @Test
    fun theServerDownShowsTheErrorViewAndTryAgainLoadsTheDigest() {
        // failWith runs after the premium screen is ready and just before the entry is clicked, so
        // only the briefing's own load gets the 503.
        val (main, digest) = openDigest { news.server.failWith(503) }
        news.awaitText(main, "Something went wrong")
        news.server.recover()
        digest.requireView().findViewById<View>(Ids.btnTryAgain).performClick()
        news.await("the digest's teasers") { texts(digest).takeIf { "Markets rally as inflation eases" in it } }
        // A successful retry must hide the error view entirely (GONE), not only show the teasers.
        assertTrue(digest.requireView().findViewById<View>(Ids.vError).visibility == View.GONE)
    }

    @Test
    fun aDigestWithoutArticlesStillShowsItsSummary() {
        val briefing = File(news.data, "lists/news-briefing.json")
        // This cuts the file at "included" and closes it with an empty array, which only yields
        // valid JSON if "included" is the object's last key; the summary stays and the articles
        // go.
        briefing.writeText(briefing.readText().substringBefore("\"included\"") + "\"included\": []\n}")
        val (_, digest) = openDigest()
        news.await("the digest's summary") { texts(digest).takeIf { texts -> texts.any { it.startsWith("Today's briefing") } } }
    }

    /** Opens the news briefing from the premium tab as a subscriber ([beforeOpening] runs just before). */
    private fun openDigest(beforeOpening: () -> Unit = {}): Pair<MainActivity, WelveRixFragment> {
        val main = news.startMain()
        // The expiry is 30 days ahead and is set after startMain, so the premium tab sees an
        // active subscription when it opens.
        Purchases.sharedInstance.setPurchase("premium", Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)))
        main.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = NavigationIds.premiumFlow
        val premium = news.awaitFragment<PremiumFragment>(main)
        // Waiting for the subscribed layout ensures the "News briefing" label found next belongs
        // to the subscriber view.
        news.await("the subscribed state") { premium.view?.findViewById<View>(app.premium.res.PremiumViewIds.clSubscribed)?.takeIf { it.isShown } }
        val entry = news.await("the news briefing entry") { news.texts(premium.requireView()).firstOrNull { it.text.toString() == "News briefing" } }
        beforeOpening()
        // The click goes to the list row that holds the label, not to the TextView itself.
        itemOf(entry).performClick()
        return main to news.awaitFragment<WelveRixFragment>(main)
    }

    private fun navController(main: MainActivity): NavController =
        (main.supportFragmentManager.findFragmentById(R.id.frMainNavHost) as NavHostFragment).navController

    private fun destinationsOf(main: MainActivity): List<Int> {
        val destinations = mutableListOf<Int>()
        // Ids are appended in the order the destinations change.
        navController(main).addOnDestinationChangedListener { _, destination, _ -> destinations += destination.id }
        return destinations
    }

    private fun texts(digest: WelveRixFragment): List<String> =
        digest.view?.let { view -> news.texts(view).map { it.text.toString() } }.orEmpty()

    /** The digest's teaser with [headline], scrolled to. */
    private fun teaser(digest: WelveRixFragment, headline: String): View {
        // next cycles through the positions and wraps: with 3 items the scroll targets go 0, 1, 2,
        // 0, … until the headline is among the laid-out children.
        var next = 0
        return news.await("the teaser '$headline'") {
            val list = digest.view?.findViewById<RecyclerView>(Ids.rvWelveRix) ?: return@await null
            // Only attached children are searched, so a teaser off screen is found only after a
            // scroll brings it into layout.
            val found = (0 until list.childCount).map(list::getChildAt)
                .firstOrNull { it.findViewById<TextView>(Ids.lblTeaserHeadline)?.text?.toString() == headline }
            val count = list.adapter?.itemCount ?: 0
            if (found == null && count > 0) list.scrollToPosition(next++ % count)
            found
        }
    }

    private fun savedTitles(main: MainActivity): List<String> {
        val list = news.awaitFragment<SavedArticlesFragment>(main).view
            ?.findViewById<RecyclerView>(com.jaltevio.savedarticles.R.id.rvSavedArticles)?.takeIf { it.isShown } ?: return emptyList()
        val adapter = list.adapter as TeaserListAdapter
        // Each item is cast to an Article, so any other item kind in this list throws.
        return (0 until adapter.itemCount).map { (adapter.getTeaserItem(it) as HomeFeedItem.Article).articleUi.title.orEmpty() }
    }

    /** The list item that holds [view]. */
    private fun itemOf(view: View): View {
        var item = view
        // Climbs the parents until reaching the direct child of a RecyclerView, so view must sit
        // inside one.
        while (item.parent !is RecyclerView) item = item.parent as View
        return item
    }
}
