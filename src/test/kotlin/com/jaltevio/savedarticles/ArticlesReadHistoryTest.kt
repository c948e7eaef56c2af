/*
 * Checks the reading history end to end: a signed-in reader opens two feed articles, and the
 * history screen must list both titles with the later one first, then be empty once Clear is
 * confirmed in a dialog. readTeaser drives the feed and waits until each read is recorded in the
 * engagement cache before it goes back. The history is a Compose screen, so its texts and buttons
 * are found through the semantics trees of the Compose roots inside the fragment's view. Its
 * buttons are clicked by invoking their OnClick actions.
 */
package com.jaltevio.savedarticles

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.data.CacheDaoFactory
import app.data.DatabaseFactory
import app.storage.UserInfoStore
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import app.feed.view.HomeFeedItem
import com.jaltevio.teaser.adapter.TeaserListAdapter
import app.res.ViewIds
import com.jaltevio.ixtetro.ui.ArticlesReadHistoryFragment
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.NewsApp

/** The reading history from the app's start, with the news API stand-in. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ArticlesReadHistoryTest {
    @get:Rule
    val news = NewsApp()

    /**
     * Lazy, so news.app is read on first use inside the test rather than when the class is
     * constructed.
     */
    private val engagements by lazy { CacheDaoFactory.provideDao(DatabaseFactory.provideDatabase(news.app)) }

    @Test
    fun articlesReadShowNewestFirstAndClearingThroughTheDialogEmptiesIt() {
        // Stored before the activity starts, so the app comes up with this reader signed in.
        runBlocking { UserInfoStore(news.app).saveUserInfo(UserInfo(uid = "reader-1", email = "reader@example.com", isVerified = true)) }
        val main = news.startMain()
        news.awaitFragment<HomeFeedFragment>(main)
        val first = readTeaser(main, 0)
        val second = readTeaser(main, 1)

        (main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        val account = news.awaitFragment<MyAccountFragment>(main)
        news.await("the reading history entry") { account.view?.findViewById<View>(ViewIds.btnReadingList)?.takeIf { it.isShown } }.performClick()
        val history = news.awaitFragment<ArticlesReadHistoryFragment>(main)
        val texts = news.await("both articles in the history") {
            composeTexts(history.requireView()).takeIf { it.contains(first) && it.contains(second) }
        }
        // The second article was read last, so newest first means its title comes earlier in the
        // text list.
        assertTrue(texts.indexOf(second) < texts.indexOf(first))

        // There are two "Clear" clicks. The first, on the history screen, opens the dialog. The
        // second confirms inside the dialog, whose own window is searched.
        click(history.requireView(), "Clear")
        val dialog = news.await("the clear dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        click(dialog.window!!.decorView, "Clear")
        news.await("the empty history") { composeTexts(history.requireView()).takeIf { "NO ARTICLES READ YET" in it } }
        assertTrue(first !in composeTexts(history.requireView()))
    }

    /**
     * Opens the position-th article teaser and returns its title after coming back to the feed.
     * Only article items are counted, so position 1 is the second article even when a label row
     * comes before it.
     */
    private fun readTeaser(main: MainActivity, position: Int): String {
        val feed = news.await("the home feed") {
            news.fragments(main.supportFragmentManager.fragments)
                .mapNotNull { it.view?.findViewById<RecyclerView>(resources.ViewIds.rvHomeFeedFragment) }.firstOrNull { it.isShown }
        }
        val adapter = feed.adapter as TeaserListAdapter
        val at = news.await("article $position of the feed") {
            (0 until adapter.itemCount).filter { adapter.getTeaserItem(it) is HomeFeedItem.Article }.getOrNull(position)
        }
        val teaser = news.await("teaser $position") {
            // When the row isn't laid out yet, scroll to it and yield null so the next try finds
            // it.
            feed.findViewHolderForAdapterPosition(at)?.itemView?.takeIf { it.isShown } ?: null.also { feed.scrollToPosition(at) }
        }
        val article = adapter.getTeaserItem(at) as HomeFeedItem.Article
        teaser.performClick()
        // The article screen counts as open once no home feed fragment is resumed.
        news.await("the article") { main.supportFragmentManager.fragments.none { it is HomeFeedFragment && it.isResumed }.takeIf { it } }
        // Going back only after the read is stored means the history screen later has it to show.
        news.await("the article's reading recorded") {
            runBlocking { engagements.observeById(article.articleUi.articleId).first() }
        }
        main.onBackPressedDispatcher.onBackPressed()
        news.awaitFragment<HomeFeedFragment>(main)
        return article.articleUi.title.orEmpty()
    }

    /**
     * Collects the Compose roots under a view, depth first; a root's own children are not searched
     * further.
     */
    private fun roots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays out the Compose roots first: Robolectric doesn't draw, and a lazy list composes its items when laid out. */
    private fun nodes(view: View): List<SemanticsNode> =
        roots(view).onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Flattens every text a node carries; with merging on, a node also holds its merged
     * descendants' texts, and nodes without text add nothing.
     */
    private fun composeTexts(view: View): List<String> =
        nodes(view).flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /**
     * Waits for a node whose text is exactly text and that has a click action, then runs that
     * action directly, with no touch dispatch.
     */
    private fun click(view: View, text: String) {
        val node = news.await("'$text' to click") {
            nodes(view).firstOrNull { node ->
                node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } &&
                    node.config.getOrElseNullable(SemanticsActions.OnClick) { null } != null
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
