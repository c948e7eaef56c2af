/*
 * Robolectric tests of the My News tab and its topic editing: choosing topics from the get-started
 * state, reordering and removing them with the choice kept over a restart, a pinned section header
 * in the add-topics list, and reload and error handling against the stub server. addTopics drives
 * the shared path. It waits for the get-started state and the topics config request, signs in,
 * then taps each topic in the add screen. closeEdit and manageTopics then move on within the edit
 * flow.
 */
package com.jaltevio.mynews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.topics.IdRes
import androidx.fragment.app.FragmentActivity
import app.navigation2.NavigationIds
import app.storage.UserInfoStore
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.edit.ui.add.AddTopicsFragment
import com.jaltevio.edit.ui.manage.LanveBexFragment
import com.jaltevio.edit.ui.manage.LanveBexUiEvent
import com.jaltevio.edit.ui.root.EditRootFragment
import com.jaltevio.mynews.ui.latestnews.LatestNewsAction
import com.jaltevio.mynews.ui.latestnews.LatestNewsFragment
import com.solrodor.news.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp
import java.io.File

/** The My News tab and its edit flow from the app's start, with the news stub, for a signed-in reader. */
@RunWith(RobolectricTestRunner::class)
class MyNewsTest {
    @get:Rule
    val news = NewsApp()

    // Teaser headlines are Compose text: the latest articles are told by their lead texts.
    private val firstLatest = "Figures show the longest waits are getting shorter."

    /**
     * Writes a verified user straight to UserInfoStore and blocks until it is saved, so the edit
     * flow sees a signed-in reader.
     */
    private fun signIn() = runBlocking {
        UserInfoStore(news.app).saveUserInfo(UserInfo(uid = "reader-1", email = "reader@example.com", isVerified = true))
    }

    private fun openMyNews(main: FragmentActivity): LatestNewsFragment {
        // Selecting the bottom navigation item switches to the My News flow, whose screen is
        // awaited as LatestNewsFragment.
        main.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = NavigationIds.myNewsFlow
        return news.awaitFragment<LatestNewsFragment>(main)
    }

    private fun texts(view: View) = news.texts(view).map { it.text.toString() }

    /**
     * Looks the fragment up again on every poll, so it still works once the edit flow has closed
     * and the tab is shown again.
     */
    private fun awaitLatest(main: FragmentActivity, text: String) =
        news.await("latest news '$text'") { texts(news.awaitFragment<LatestNewsFragment>(main).requireView()).takeIf { text in it } }

    private fun clickText(fragment: androidx.fragment.app.Fragment, text: String) {
        // Waits for a text view whose text is exactly the label, then clicks its parent, the row
        // the label sits in.
        val label = news.await("'$text'") { news.texts(fragment.requireView()).firstOrNull { it.text.toString() == text } }
        (label.parent as View).performClick()
    }

    /** Opens the edit flow from the get-started state and adds [topics] through add topics. */
    private fun addTopics(main: FragmentActivity, latestNews: LatestNewsFragment, vararg topics: String) {
        news.await("the get-started state") { texts(latestNews.requireView()).takeIf { "Get started" in it } }
        // Waits until the stub server has been asked for topics-config.json, so add topics has its
        // topics when it opens.
        news.await("the topics config") { news.server.requests.takeIf { "topics-config.json" in it } }
        signIn()
        latestNews.requireView().findViewById<View>(R.id.btnGetStarted).performClick()
        val addTopics = news.awaitFragment<AddTopicsFragment>(main)
        // With no topics given, only the add topics screen is opened.
        topics.forEach { topic ->
            clickText(addTopics, topic)
            // An added topic leaves the add list, so its name no longer showing confirms the add.
            news.await("$topic added") { texts(addTopics.requireView()).takeIf { topic !in it } }
            Unit
        }
    }

    private fun closeEdit(main: FragmentActivity) {
        val editRoot = news.awaitFragment<EditRootFragment>(main)
        // Runs the toolbar menu's close action directly instead of finding its menu item view.
        editRoot.requireView().findViewById<MaterialToolbar>(R.id.tbEditRoot).menu.performIdentifierAction(R.id.actionEditRootClose, 0)
    }

    private fun manageTopics(main: FragmentActivity): LanveBexFragment {
        news.awaitFragment<EditRootFragment>(main).requireView().findViewById<View>(R.id.btnEditRootLanveBex).performClick()
        return news.awaitFragment<LanveBexFragment>(main)
    }

    /**
     * Only text views with the manage-topic-name id count, which leaves headers and buttons out.
     */
    private fun topicNames(manage: LanveBexFragment): List<String> =
        news.texts(manage.requireView()).filter { it.id == R.id.lblManageTopicName }.map { it.text.toString() }

    @Test
    fun withNothingChosenGetStartedThenChosenTopicsShowTheirLatestArticles() {
        val main = news.startMain()
        val latestNews = openMyNews(main)
        news.await("the get-started state") { texts(latestNews.requireView()).takeIf { "Get started" in it } }
        assertTrue("Make My News yours" in texts(latestNews.requireView()))

        addTopics(main, latestNews, "UK", "World")
        closeEdit(main)

        awaitLatest(main, firstLatest)
        // The latest articles of the chosen topics are loaded from lists/my-news.json on the stub
        // server.
        assertTrue(news.server.requests.contains("lists/my-news.json"))
    }

    @Test
    fun chosenTopicsAreReorderedAndRemovedAndTheChoiceIsKeptAcrossARestart() {
        val main = news.startMain()
        addTopics(main, openMyNews(main), "UK", "World", "Football")
        var manage = manageTopics(main)
        news.await("the chosen topics") { topicNames(manage).takeIf { it.size == 3 } }
        assertEquals(listOf("UK", "World", "Football"), topicNames(manage))

        // Moving from index 0 to 2 takes UK from first to last: [UK, World, Football] becomes
        // [World, Football, UK].
        manage.dispatch(LanveBexUiEvent.ReorderEffect(0, 2))
        news.await("the new order") { topicNames(manage).takeIf { it == listOf("World", "Football", "UK") } }
        val football = news.texts(manage.requireView()).first { it.text.toString() == "Football" }
        (football.parent as View).findViewById<View>(R.id.btnManageTopicDelete).performClick()
        news.await("Football removed") { topicNames(manage).takeIf { it == listOf("World", "UK") } }
        main.finish()

        // A new main activity must read the kept choice back from storage; the reader is signed in
        // again before the edit button is tapped.
        val restarted = news.startMain()
        val latestNews = openMyNews(restarted)
        awaitLatest(restarted, firstLatest)
        signIn()
        restarted.findViewById<View>(R.id.btnMyNewsEdit).performClick()
        manage = news.awaitFragment<LanveBexFragment>(restarted)
        news.await("the kept choice") { topicNames(manage).takeIf { it == listOf("World", "UK") } }
        assertTrue(latestNews.isAdded)
    }

    @Test
    fun aLongSectionsHeaderStaysPinnedWhenATopicIsAdded() {
        val config = File(news.data, "topics-config.json")
        // Twelve extra topics, Extra 1 to Extra 12, in the same JSON shape are inserted right
        // after the first entry ending in "pushSection": null}, which makes that section long
        // enough to scroll under its header.
        val extra = (1..12).joinToString("") { """, {"key": "extra-$it", "name": "Extra $it", "ads": {"adId": "", "videoAdId": ""}, "url": "{{baseUrl}}lists/news-uk.json", "pushSection": null}""" }
        config.writeText(config.readText().replaceFirst("\"pushSection\": null}\n", "\"pushSection\": null}$extra\n"))
        val main = news.startMain()
        addTopics(main, openMyNews(main))
        val addTopics = news.awaitFragment<AddTopicsFragment>(main)
        val list = news.await("the long section") { addTopics.view?.findViewById<RecyclerView>(IdRes.rvAddTopics)?.takeIf { it.childCount > 2 } }
        // The pinned header is the child showing News whose top plus translation is 0, that is,
        // drawn at the list's top edge.
        fun pinnedHeader() = (0 until list.childCount).map(list::getChildAt)
            .firstOrNull { it.findViewById<TextView>(IdRes.lblAddHeaderItemName)?.text?.toString() == "News" && it.top + it.translationY.toInt() == 0 }
        list.scrollBy(0, list.height / 2)
        // After half a screen of scrolling the header's own top is above the list, so it counts as
        // pinned only if its translation brings it back to 0.
        news.await("the header pinned while its topics scroll") { pinnedHeader()?.takeIf { it.top < 0 } }
        clickText(addTopics, "World")
        news.await("World added") { texts(addTopics.requireView()).takeIf { "World" !in it } }
        // Adding a topic lays the list out again, and the header must still be drawn at the top
        // afterwards.
        news.await("the header still pinned") { pinnedHeader() }
    }

    @Test
    fun refreshReloadsTheLatestNewsAndTheServerDownShowsTheErrorStateWithRetry() {
        val main = news.startMain()
        val latestNews = openMyNews(main)
        addTopics(main, latestNews, "UK")
        closeEdit(main)
        val shown = news.awaitFragment<LatestNewsFragment>(main)
        awaitLatest(main, firstLatest)

        // Counts the requests before the refresh, so the wait below sees a new one and not the
        // first load.
        val asked = news.server.requests.count { it == "lists/my-news.json" }
        shown.dispatch(LatestNewsAction.Refresh(3))
        news.await("the reload") { news.server.requests.count { it == "lists/my-news.json" }.takeIf { it > asked } }
        awaitLatest(main, firstLatest)

        // From here the stub server answers with 503 until recover is called.
        news.server.failWith(503)
        val reloaded = news.server.requests.count { it == "lists/my-news.json" }
        shown.dispatch(LatestNewsAction.Refresh(3))
        val errorView = news.await("the error state, the server asked") {
            // Waits both for the error view to show and for the failing request to have been made,
            // so the error comes from this refresh.
            main.findViewById<View>(R.id.gevMyNews)?.takeIf { it.isShown && news.server.requests.count { it == "lists/my-news.json" } > reloaded }
        }
        news.server.recover()
        // Try again at once: the failed request's error is still on its way
        errorView.findViewById<View>(R.id.btnGeneralErrorRefresh).performClick()
        awaitLatest(main, firstLatest)
    }

    @Test
    fun aRefreshShowsTheServersChangedLatestNews() {
        val main = news.startMain()
        addTopics(main, openMyNews(main), "UK")
        closeEdit(main)
        val shown = news.awaitFragment<LatestNewsFragment>(main)
        awaitLatest(main, firstLatest)

        val changed = "Waits are shorter again, the latest figures show."
        // Changes the fixture on disk, replacing the first lead text and the quoted "c3001"
        // string, so the refreshed list differs from the one shown.
        File(news.data, "lists/my-news.json").apply { writeText(readText().replace(firstLatest, changed).replace("\"c3001\"", "\"c3001-2\"")) }
        shown.dispatch(LatestNewsAction.Refresh(3))
        awaitLatest(main, changed)
        // The old lead text must be gone, not merely joined by the new one.
        assertTrue(firstLatest !in texts(shown.requireView()))
    }
}
