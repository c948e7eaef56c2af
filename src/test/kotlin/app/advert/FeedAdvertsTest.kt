/*
 * Robolectric tests that start the app on its stored API data and check the advert and placement
 * items of the home feed and the topic page. They do this through TeaserListAdapter.currentTeasers
 * and the views bound for those items. Before each test, the UK topic gets the seven-article
 * football list, the home config presents all seven, and recorded ad and Prebid demand requests
 * are cleared. After each test, the ad server switches, the premium purchase date and the remote
 * config overrides are set back. The private helpers find the shown list, scroll it to a position
 * and wait for the laid-out item view.
 */
package app.advert

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.resources2.Strings
import com.evlarex.sharedcompose.advert.InHouseAdvert
import com.jaltevio.subscription.ui.SubscriptionFragment
import java.util.concurrent.TimeUnit
import java.util.Date
import com.revenuecat.purchases.Purchases
import androidx.recyclerview.widget.RecyclerView
import app.feed.view.HomeFeedItem
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.teaser.adapter.TeaserListAdapter
import com.jaltevio.topic.ui.page.TopicFragment
import dalnevan.SubscriptionSharedPref
import android.view.ViewGroup
import com.solrodor.news.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.BannerAdUnit
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfig
import testing.NewsApp
import java.io.File

/** The feed's advert placements, from the app's start with the news API and ad server stand-ins. */
@RunWith(RobolectricTestRunner::class)
class FeedAdvertsTest {
    @get:Rule
    val news = NewsApp()

    @Before
    fun presentSevenArticlesInTheSecondTopic() {
        // The UK topic lists seven articles, all presented on the home feed: an advert slot follows its fifth.
        File(news.data, "lists/sport-football.json").copyTo(File(news.data, "lists/news-uk.json"), overwrite = true)
        // Raising presentingCount from 4 to 7 lets the home feed show all seven UK articles, so
        // the slot after the fifth can appear.
        File(news.data, "home-config.json").apply { writeText(readText().replace("\"presentingCount\": 4", "\"presentingCount\": 7")) }
        AdManagerAdView.requests.clear()
        BannerAdUnit.demandRequests.clear()
    }

    @After
    fun fillEveryRequestAtOnce() {
        // Every request is filled, with no delay, since single tests change both switches.
        AdManagerAdView.noFill = { _, _ -> false }
        AdManagerAdView.answerDelayMillis = 0
        // Gives the premium purchase the epoch as its date, against the date 30 days ahead that
        // the premium test sets. This is done only when Purchases is configured.
        if (Purchases.isConfigured) Purchases.sharedInstance.setPurchase("premium", Date(0))
        RemoteConfig.overrides.clear()
    }

    @Test
    fun theFeedShowsAnAdvertAfterTheFifthArticleOfATopicFilledByTheAdServer() {
        val main = news.startMain()
        // Waits until the shown home list holds an MpuAdvert item.
        val adapter = awaitAdverts(main, R.id.rvHomeFeedFragment)

        // Drops every item before the UK label, so the indices below count from the start of the
        // UK section.
        val uk = adapter.currentTeasers.dropWhile { !(it is HomeFeedItem.HomeFeedTopicLabel && it.name == "UK") }
        val slot = uk.indexOfFirst { it is HomeFeedItem.MpuAdvert }
        // Exactly five articles lie between the UK label and its first advert slot.
        assertEquals(5, uk.take(slot).count { it is HomeFeedItem.Article })
        assertEquals(1, adapter.currentTeasers.count { it is HomeFeedItem.MpuAdvert })
        // single() also demands that exactly one ad request was made for the whole feed.
        val request = AdManagerAdView.requests.single()
        assertEquals("/1234/jaltevio/news/uk", request.adUnitId)
        // MEDIUM_RECTANGLE is the 300 by 250 dp size.
        assertEquals(listOf(AdSize.MEDIUM_RECTANGLE), request.sizes)

        val advert = (uk[slot] as HomeFeedItem.MpuAdvert).adView
        // The ad server has answered this slot's view.
        assertTrue(advert.isReady())
        val view = shownView(main, adapter, adapter.currentTeasers.indexOf(uk[slot]))
        val density = main.resources.displayMetrics.density
        // 250 dp in pixels, truncated: at density 2 this is 500.
        assertEquals((250 * density).toInt(), view.height)
        // The item's view must hold the advert's own view as its first child.
        assertEquals(advert.view, (view as android.view.ViewGroup).getChildAt(0))
    }

    @Test
    fun theInHouseAdvertShowsInTheFeedAndItsClickOpensTheAdFreeOffer() {
        // An hour's delay keeps the ad server from answering during the test, so the feed keeps
        // its AdvertPlaceholder item.
        AdManagerAdView.answerDelayMillis = TimeUnit.HOURS.toMillis(1)
        val main = news.startMain()
        val adapter = news.await("an in-house advert") {
            (main.findViewById<RecyclerView>(R.id.rvHomeFeedFragment)?.adapter as? TeaserListAdapter)
                ?.takeIf { adapter -> adapter.currentTeasers.any { it is HomeFeedItem.AdvertPlaceholder } }
        }
        // The placeholder is drawn by Compose, so its texts are read from semantics and not from
        // TextViews.
        val view = shownView(main, adapter, adapter.currentTeasers.indexOfFirst { it is HomeFeedItem.AdvertPlaceholder }) as ComposeView
        // Waits until composition has produced at least one text node.
        val nodes = news.await("the in-house advert's texts") { semantics(view).takeIf { nodes -> nodes.any { it.config.getOrNull(SemanticsProperties.Text) != null } } }
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        val headings = InHouseAdvert.entries.map { main.getString(it.heading) }
        // Needs the Advertisement label and one of the InHouseAdvert headings; the failure message
        // lists all texts found.
        assertTrue(texts.toString(), "Advertisement" in texts && texts.any { it in headings })
        // Some node's content description must contain the in-house advert card's string.
        assertTrue(nodes.any { main.getString(Strings.teaserInHouseAdvertCard) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })

        // Runs the click action of the first clickable node, which must lead to the subscription
        // screen.
        nodes.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        news.awaitFragment<SubscriptionFragment>(main)
    }

    @Test
    fun theServersWhatsAppPlacementShowsInTheFeedAndItsButtonOpensItsLink() {
        // The server turns the WhatsApp placement on; the reader has dismissed the subscription and registration ones.
        File(news.data, "app-config.json").apply { writeText(readText().replace("\"whatsAppInFeedPlacement\": {\"isEnabled\": false}", "\"whatsAppInFeedPlacement\": {\"isEnabled\": true}")) }
        // The remote config override turns in-feed placements on for this app run.
        RemoteConfig.overrides["enable_in_feed_placements"] = "true"
        // Marks the subscription and registration placements as consumed, so the WhatsApp one is
        // left to show; commit writes before the app starts.
        news.app.getSharedPreferences("in_feed_placement_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("subscription_in_feed_placement_consumed", true).putBoolean("registration_in_feed_placement_consumed", true).commit()
        val main = news.startMain()
        // The WhatsApp placement is an object, so `in` finds it by equality.
        val adapter = news.await("the WhatsApp placement") {
            (main.findViewById<RecyclerView>(R.id.rvHomeFeedFragment)?.adapter as? TeaserListAdapter)
                ?.takeIf { adapter -> HomeFeedItem.InFeedPlacementWhatsApp in adapter.currentTeasers }
        }
        val view = shownView(main, adapter, adapter.currentTeasers.indexOf(HomeFeedItem.InFeedPlacementWhatsApp))
        assertEquals(main.getString(R.string.ifp_whatsapp_title), view.findViewById<TextView>(R.id.lblTitle).text.toString())

        view.findViewById<View>(R.id.btnAction).performClick()
        val link = news.await("the group link opened") {
            // nextStartedActivity hands out each started intent once and gives null when none is
            // left, which ends the sequence; intents that are not views are consumed while
            // searching.
            generateSequence { shadowOf(news.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        assertEquals("https://chat.whatsapp.example/jaltevio", link.dataString)
    }

    @Test
    fun aFailedAdvertLeavesItsPlacementCollapsedAndEachNextLoadTakesTheNextMpuConfig() {
        // Turns the ozoneAds flag on in the app config; the Prebid demand request ids are checked
        // below.
        File(news.data, "app-config.json").apply { writeText(readText().replace("\"ozoneAds\": {\"isEnabled\": false}", "\"ozoneAds\": {\"isEnabled\": true}")) }
        // Leaves only the first ad request unfilled: while exactly one request is recorded, noFill
        // is true, and later requests get filled.
        AdManagerAdView.noFill = { _, _ -> AdManagerAdView.requests.size == 1 }
        val main = news.startMain()
        val home = awaitAdverts(main, R.id.rvHomeFeedFragment)

        // The home feed holds exactly one MPU item, the one whose request failed.
        val failed = home.currentTeasers.filterIsInstance<HomeFeedItem.MpuAdvert>().single()
        assertFalse(failed.adView.isReady())
        // A failed slot is shown with zero height.
        assertEquals(0, shownView(main, home, home.currentTeasers.indexOf(failed)).height)
        // Only the first MPU config has asked for demand so far.
        assertEquals(listOf("jaltevio-section-mpu-1"), BannerAdUnit.demandRequests)

        // The topic page lists its teasers from the stored articles, then again once its download ends: each list is
        // a load that takes the next MPU config. The download is held until the page listens for its end.
        news.server.pause()
        openUkTopic(main)
        news.awaitFragment<TopicFragment>(main)
        news.server.resume()
        // The home feed took config 1, the topic page's list of stored articles config 2, and its
        // list after the download config 3. Waiting for config 3 therefore waits for the second
        // topic list.
        val slot = news.await("the topic page's advert of the third MPU config") {
            topicAdvert(main)?.takeIf { it.advertData.prebidConfig?.configId == "jaltevio-section-mpu-3" }
        }
        // The topic page's advert uses the same UK unit as the home feed's.
        assertEquals("/1234/jaltevio/news/uk", slot.advertData.adUnitId)
        val topic = news.fragments(main.supportFragmentManager.fragments).filterIsInstance<TopicFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rvTopicFragment).adapter as TeaserListAdapter
        val view = shownView(main, topic, topic.currentTeasers.indexOf(slot))
        // Waits until the ad server's answer gives an ad view a child.
        val ad = news.await("the topic page's ad") { adViews(view).firstOrNull { it.childCount > 0 } }
        assertEquals((250 * main.resources.displayMetrics.density).toInt(), ad.getChildAt(0).layoutParams.height)
        // The latest demand request comes from the third MPU config.
        assertEquals("jaltevio-section-mpu-3", BannerAdUnit.demandRequests.last())
    }

    @Test
    fun aPremiumReaderSeesNoAdvertsInTheFeed() {
        // a returning premium reader: the app kept the entitlement, which the store confirms at the main screen's start
        Purchases.sharedInstance.setPurchase("premium", Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)))
        // The stored subscription flag is set before the app starts, so the first feed is built
        // for a premium reader.
        SubscriptionSharedPref(news.app).isActive = true
        val main = news.startMain()
        // Both conditions are needed: a feed that has not loaded yet would also have no advert
        // items.
        val adapter = news.await("the feed of a premium reader without adverts") {
            (main.findViewById<RecyclerView>(R.id.rvHomeFeedFragment)?.adapter as? TeaserListAdapter)?.takeIf { adapter ->
                adapter.currentTeasers.any { it is HomeFeedItem.HomeFeedTopicLabel && it.name == "UK" } &&
                    adapter.currentTeasers.none { it is HomeFeedItem.MpuAdvert || it is HomeFeedItem.Advert || it is HomeFeedItem.AdvertPlaceholder }
            }
        }
        // The flag stays set after the main screen's start and its store check.
        assertTrue(SubscriptionSharedPref(main).isActive)
        val uk = adapter.currentTeasers.dropWhile { !(it is HomeFeedItem.HomeFeedTopicLabel && it.name == "UK") }
        // All seven UK articles come before the UK topic's button, with no item removed.
        assertEquals(7, uk.takeWhile { it !is HomeFeedItem.HomeFeedTopicButton }.count { it is HomeFeedItem.Article })
    }

    private fun semantics(view: ComposeView): List<SemanticsNode> {
        // The root is the ComposeView's first child; until it exists or can be cast, the list is
        // empty and the caller keeps waiting.
        val root = (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode ?: return emptyList()
        // Pre-order walk over the unmerged semantics tree, so every node is included.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root)
    }

    /**
     * The first Advert item of the first shown topic list, or null when no topic list is shown or
     * it holds none.
     */
    private fun topicAdvert(main: MainActivity): HomeFeedItem.Advert? =
        news.fragments(main.supportFragmentManager.fragments).mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rvTopicFragment) }.firstOrNull { it.isShown }
            ?.let { list -> (list.adapter as? TeaserListAdapter)?.currentTeasers?.filterIsInstance<HomeFeedItem.Advert>()?.firstOrNull() }

    private fun adViews(view: View): List<AdManagerAdView> = when (view) {
        is AdManagerAdView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { adViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openUkTopic(main: MainActivity) {
        val list = main.findViewById<RecyclerView>(R.id.rvHomeFeedFragment)
        // Scrolls to the last item so the UK continue button is laid out and can be found.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Finds the text equal to the continue label formatted with UK among the window's texts.
        news.await("the continue button of UK") {
            news.texts(main.window.decorView).firstOrNull { it.text.toString() == main.getString(R.string.topic_continue_text, "UK") }
        }.performClick()
    }

    /**
     * The first shown list with the given id whose adapter holds an MpuAdvert.
     */
    private fun awaitAdverts(main: MainActivity, listId: Int): TeaserListAdapter = news.await("adverts in $listId") {
        (news.fragments(main.supportFragmentManager.fragments).mapNotNull { it.view?.findViewById<RecyclerView>(listId) }.firstOrNull { it.isShown }
            ?.adapter as? TeaserListAdapter)?.takeIf { adapter -> adapter.currentTeasers.any { it is HomeFeedItem.MpuAdvert } }
    }

    private fun shownView(main: MainActivity, adapter: TeaserListAdapter, position: Int): View {
        // For each fragment, the home list's id is tried first, then the topic list's. The list
        // must be shown and carry this very adapter.
        val list = news.fragments(main.supportFragmentManager.fragments).mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rvHomeFeedFragment) ?: it.view?.findViewById(R.id.rvTopicFragment) }
            .first { it.isShown && it.adapter === adapter }
        list.scrollToPosition(position)
        // Waits for the holder and for a finished layout with none pending, so the view's height
        // and children are final.
        return news.await("the view at $position") { list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { list.isLaidOut && !list.isLayoutRequested } }
    }
}
