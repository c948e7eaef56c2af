/*
 * Starts the app against data files under news.data and checks the home feed. It covers topic
 * pages in config order with their labels and teasers, and refreshing by pull after a served list
 * changes. It also covers error states when the server fails and their retry, opening a topic and
 * a teaser, scrolling to the end and back to the top, and a launcher shortcut to a topic. Expected
 * titles come from the list JSON files read by titles. Waits go through awaitTeasers, which
 * returns a shown list's adapter once it holds an article.
 */
package com.jaltevio.topic

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.view.HomeFeedItem
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.main.ui.splash.SplashActivity
import com.jaltevio.teaser.adapter.TeaserListAdapter
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import com.jaltevio.topic.ui.page.TopicFragment
import com.jaltevio.topic.ui.single.SingleTopicFragment
import com.solrodor.news.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import teaser.FlavorTeaserArticleView
import testing.NewsApp
import java.io.File

/** The feed's jobs, from the app's start with the news API stand-in: the home feed, its topic pages and their teasers. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun homeFeedShowsTheConfigTopicsAsPagesWithTheirTeasersInOrder() {
        val main = news.startMain()
        // Waits for the home feed to hold articles before anything is read from it.
        val adapter = awaitTeasers(main, R.id.rvHomeFeedFragment)

        val spinner = main.findViewById<Spinner>(R.id.spinnerHomeFeed)
        // The spinner lists the topics in this order.
        assertEquals(listOf("Top stories", "UK"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() })
        // the sections control's face: its label (and arrow) alone, no selected topic's name drawn over it
        assertEquals(listOf("Sections"), news.texts(spinner.parent as View).map { it.text.toString() })
        val items = adapter.currentTeasers
        // Only the second topic gets a label row; the first page's teasers come first without one.
        assertEquals(listOf("UK"), items.filterIsInstance<HomeFeedItem.HomeFeedTopicLabel>().map { it.name })
        // Articles follow the list files in order: all top-stories headings, then the news-uk
        // ones.
        assertEquals(titles("top-stories") + titles("news-uk"), items.filterIsInstance<HomeFeedItem.Article>().map { it.articleUi.title })

        val texts = news.texts(main.window.decorView).map { it.text.toString() }
        assertTrue(texts.toString(), "Rivers burst their banks overnight as the storm moved east." in texts)
        assertTrue(texts.toString(), texts.any { it.equals("Weather", ignoreCase = true) })
        val teaser = firstTeaserView(main, R.id.rvHomeFeedFragment)
        // The first teaser's author image has been loaded into its view.
        assertTrue(teaser.bindingAdapter.authorImage.drawable != null)
    }

    @Test
    fun pullToRefreshReloadsATopicPage() {
        val main = news.startMain()
        awaitTeasers(main, R.id.rvHomeFeedFragment)
        openTopic(main, "UK")
        val page = news.awaitFragment<TopicFragment>(main)
        awaitTeasers(main, R.id.rvTopicFragment)

        // The served file is rewritten on disk, so only a new fetch can show the changed title.
        File(news.data, "lists/news-uk.json").apply { writeText(readText().replace("Hospital waiting lists fall for a third month", "Hospital waiting lists fall again")) }
        val requests = news.server.requests.count { it == "lists/news-uk.json" }
        pull(page.requireView().findViewById(R.id.srlTopicFragment))
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rvTopicFragment).adapter as TeaserListAdapter
        news.await("the reloaded page") {
            adapter.currentTeasers.filterIsInstance<HomeFeedItem.Article>().firstOrNull { it.articleUi.title == "Hospital waiting lists fall again" }
        }
        // More requests for the list than before the pull prove the pull fetched it again.
        assertTrue(news.server.requests.count { it == "lists/news-uk.json" } > requests)
    }

    @Test
    fun pullToRefreshReloadsTheHomeFeedAndWithTheServerDownShowsItsErrorStateWhoseRetryLoadsIt() {
        val main = news.startMain()
        val adapter = awaitTeasers(main, R.id.rvHomeFeedFragment)
        val feed = news.awaitFragment<HomeFeedFragment>(main).requireView()
        File(news.data, "lists/top-stories.json").apply { writeText(readText().replace("Storm Ciara brings flooding to northern towns", "Storm Ciara floods more towns")) }
        pull(feed.findViewById(R.id.srlHomeFeedFragment))
        news.await("the reloaded feed") { adapter.currentTeasers.filterIsInstance<HomeFeedItem.Article>().firstOrNull { it.articleUi.title == "Storm Ciara floods more towns" } }

        // From here the server fails, so the next pull ends in the error state.
        news.server.failWith()
        pull(feed.findViewById(R.id.srlHomeFeedFragment))
        val retry = news.await("the error state's retry") { feed.findViewById<View>(R.id.btnGeneralErrorRefresh)?.takeIf { it.isShown } }
        news.server.recover()
        retry.performClick()
        // Back to normal when the refresh layout shows and the error view does not.
        news.await("the feed again") { feed.findViewById<View>(R.id.srlHomeFeedFragment).takeIf { it.isShown && !feed.findViewById<View>(R.id.nsvHomeFeedErrorView).isShown } }
    }

    @Test
    fun tappingATopicOpensTheSingleTopicScreenWithItsTeasers() {
        val main = news.startMain()
        awaitTeasers(main, R.id.rvHomeFeedFragment)
        val navController = news.awaitFragment<HomeFeedFragment>(main).let { androidx.navigation.fragment.NavHostFragment.findNavController(it) }

        openTopic(main, "UK")
        val single = news.awaitFragment<SingleTopicFragment>(main)
        // The single topic screen's title is the topic's name.
        assertEquals("UK", single.requireView().findViewById<TextView>(R.id.lblTitle).text.toString())
        val page = news.awaitFragment<TopicFragment>(main)
        val topicAdapter = awaitTeasers(main, R.id.rvTopicFragment)
        assertEquals(titles("news-uk"), topicAdapter.currentTeasers.filterIsInstance<HomeFeedItem.Article>().map { it.articleUi.title })
        // The topic page inside the single topic screen must be the resumed one.
        assertTrue(page.isResumed)

    }

    @Test
    fun scrollingTheFeedToItsEndShowsItsLastItems() {
        val main = news.startMain()
        val adapter = awaitTeasers(main, R.id.rvHomeFeedFragment)
        val list = main.findViewById<RecyclerView>(R.id.rvHomeFeedFragment)

        list.scrollToPosition(adapter.itemCount - 1)
        // The last item's view holder exists once the list has laid it out.
        news.await("the end of the feed") { list.findViewHolderForAdapterPosition(adapter.itemCount - 1) }
        val texts = news.texts(main.window.decorView).map { it.text.toString() }
        assertTrue(texts.toString(), "The sourdough loaf impressed the judges in a blind tasting." in texts)
    }

    @Test
    fun tappingATeaserOpensItsArticle() {
        val main = news.startMain()
        awaitTeasers(main, R.id.rvHomeFeedFragment)
        firstTeaserView(main, R.id.rvHomeFeedFragment).performClick()
        // The article screen is found by class name among all fragments, and must be resumed.
        news.await("the article") {
            news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
        }
    }

    @Test
    fun theScrollToTopActionReturnsToTheTopOfTheFeed() {
        val main = news.startMain()
        val adapter = awaitTeasers(main, R.id.rvHomeFeedFragment)
        val list = main.findViewById<RecyclerView>(R.id.rvHomeFeedFragment)
        val layout = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        list.scrollToPosition(adapter.itemCount - 1)
        // A first visible position above 0 shows the list really left the top.
        news.await("the end of the feed") { list.findViewHolderForAdapterPosition(adapter.itemCount - 1)?.takeIf { layout.findFirstVisibleItemPosition() > 0 } }

        // choosing the feed's first topic in the top bar's topic list
        val spinner = main.findViewById<Spinner>(R.id.spinnerHomeFeed)
        // Invokes the listener itself; no item view is clicked.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, spinner, 0, 0L)
        val first = adapter.currentTeasers.indexOfFirst { it is HomeFeedItem.Article }
        // Any first visible position from 0 up to the first article counts. For example, if the
        // first article is at 1, positions 0 and 1 are accepted.
        news.await("the top of the feed") { layout.findFirstVisibleItemPosition().takeIf { it in 0..first } }
    }

    @Test
    fun withTheServerDownATopicPageShowsItsErrorStateAndRetryLoadsIt() {
        // A first start loads the home feed before the shortcut is used.
        awaitTeasers(news.startMain(), R.id.rvHomeFeedFragment)
        // a launcher shortcut opens the World topic, not yet loaded, with the server down once the splash is through
        val shortcut = Intent(news.app, SplashActivity::class.java).setAction("com.jaltevio.shortcuts.action").putExtra("topicKey", "world").putExtra("activityTitle", "World")
        // The splash only hands over: the MainActivity intent it starts is taken from the shadow
        // application and built separately.
        Robolectric.buildActivity(SplashActivity::class.java, shortcut).setup()
        val started = news.await("MainActivity") { shadowOf(news.app).nextStartedActivity }
        // Set before MainActivity is built, so the World page's first load fails.
        news.server.failWith()
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        val page = news.awaitFragment<TopicFragment>(main)
        // The error view must be shown on the World page itself.
        val error = news.await("the error state") { page.view?.findViewById<View>(R.id.general_error_view)?.takeIf { it.isShown } }

        news.server.recover()
        error.findViewById<View>(R.id.btnGeneralErrorRefresh).performClick()
        val adapter = awaitTeasers(main, R.id.rvTopicFragment)
        // The retried page shows the world list's articles in file order.
        assertEquals(titles("news-world"), adapter.currentTeasers.filterIsInstance<HomeFeedItem.Article>().map { it.articleUi.title })
        assertTrue(!error.isShown)
    }

    /**
     * Collects every "heading" value in file order from the list file; the path is relative to the
     * working directory.
     */
    private fun titles(list: String): List<String> =
        Regex("\"heading\": \"([^\"]+)\"").findAll(File("stubs/newsapi/data/lists/$list.json").readText()).map { it.groupValues[1] }.toList()

    /**
     * Looks among all fragments' views for the first shown list with listId, and waits until its
     * adapter holds at least one article item.
     */
    private fun awaitTeasers(main: MainActivity, listId: Int): TeaserListAdapter = news.await("teasers in $listId") {
        (news.fragments(main.supportFragmentManager.fragments).mapNotNull { it.view?.findViewById<RecyclerView>(listId) }.firstOrNull { it.isShown }
            ?.adapter as? TeaserListAdapter)?.takeIf { adapter -> adapter.currentTeasers.any { it is HomeFeedItem.Article } }
    }

    /**
     * The first laid-out row that is an article teaser view, or null to wait again.
     */
    private fun firstTeaserView(main: MainActivity, listId: Int): FlavorTeaserArticleView = news.await("a teaser view") {
        val list = news.fragments(main.supportFragmentManager.fragments).mapNotNull { it.view?.findViewById<RecyclerView>(listId) }.first { it.isShown }
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is FlavorTeaserArticleView } as FlavorTeaserArticleView?
    }

    /**
     * Scrolls the home feed to its end, then waits for a text equal to the formatted continue
     * label for name and clicks it.
     */
    private fun openTopic(main: MainActivity, name: String) {
        val list = main.findViewById<RecyclerView>(R.id.rvHomeFeedFragment)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val button = news.await("the continue button of $name") {
            news.texts(main.window.decorView).firstOrNull { it.text.toString() == main.getString(R.string.topic_continue_text, name) }
        }
        button.performClick()
    }

    /**
     * Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly, so
     * no swipe gesture has to be simulated.
     */
    private fun pull(refresh: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

}
