/*
 * Starts the app with the server answering 503, opens the podcasts tab and checks that it offers a
 * retry and shows no podcasts. After the server recovers, the retry loads the grid, and the
 * podcast list has then been requested twice. Opening a podcast then lists its episodes.
 */
package com.jaltevio.podcast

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
@RunWith(RobolectricTestRunner::class)
class PodcastsTest {
    @get:Rule
    val news = NewsApp()
    private val screen = PodcastScreen(news)

    @Test
    fun podcastsTabShowsTheErrorStateThenThePodcastsAfterRefreshAndAPodcastListsItsEpisodes() = with(screen) {
        withStillInfiniteAnimations {
            main = news.startMain()
            // The failure is set after start-up but before the tab is selected, so the tab's first
            // load of the list meets it.
            news.server.failWith(503)
            main.findViewById<BottomNavigationView>(R.id.bnvMain)!!.selectedItemId = NavigationIds.podcastFlow
            news.awaitFragment<PodcastsFragment>(main)

            val retry = awaitText("Try again")
            assertTrue(nodes().none { it.text() == "Harbour Talk" })
            news.server.recover()
            click(retry)
            awaitText("Harbour Talk")
            assertTrue(nodes().any { it.text() == "Match Day" })
            // There must be exactly two requests: the failed first load and the retry's. A third
            // request would fail the test.
            assertTrue(news.server.requests.count { it == "lists/podcasts.json" } == 2)

            click(awaitText("Harbour Talk"))
            awaitTextInList("podcastEpisodesList", "The new harbour wall")
            awaitTextInList("podcastEpisodesList", "After the storm")
            Unit
        }
    }
}
