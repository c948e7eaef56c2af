package com.jaltevio.podcast

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.navigation2.NavigationIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltevio.podcast.ui.PodcastsFragment
import com.solrodor.news.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** The podcasts tab from the app's start: the server down, refresh, the grid from the news API stand-in, a podcast's episodes. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PodcastsTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun podcastsTabShowsTheErrorStateThenThePodcastsAfterRefreshAndAPodcastListsItsEpisodes() {
        val main = news.startMain()
        news.server.failWith(503)
        main.findViewById<BottomNavigationView>(R.id.bnvMain)!!.selectedItemId = NavigationIds.podcastFlow
        news.awaitFragment<PodcastsFragment>(main)

        val retry = awaitNode(main, "Try again")
        assertTrue(composeTexts(main).none { it == "Harbour Talk" })
        news.server.recover()
        click(retry)
        awaitNode(main, "Harbour Talk")
        assertTrue(composeTexts(main).contains("Match Day"))
        assertTrue(news.server.requests.count { it == "lists/podcasts.json" } == 2)

        click(awaitNode(main, "Harbour Talk"))
        awaitNode(main, "The new harbour wall")
        assertTrue(composeTexts(main).contains("After the storm"))
    }

    /** The Compose roots under [view], measured first as Compose's own test rule does (Robolectric draws nothing). */
    private fun composeRoots(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> {
            Snapshot.sendApplyNotifications()
            view.measureAndLayoutForTest()
            listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun allNodes(activity: FragmentActivity) = composeRoots(activity.window.decorView).flatMap { nodes(it) }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    private fun composeTexts(activity: FragmentActivity) = allNodes(activity).mapNotNull { it.text() }

    private fun awaitNode(activity: FragmentActivity, text: String): SemanticsNode =
        news.await("'$text' on screen") { allNodes(activity).firstOrNull { it.text() == text } }

    /** Clicks [node] or, for a text inside a clickable, its clickable parent. */
    private fun click(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
