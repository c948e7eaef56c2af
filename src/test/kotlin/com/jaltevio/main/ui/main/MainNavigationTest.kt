/*
 * Drives the main activity through its bottom navigation under Robolectric, with the NewsApp rule
 * starting it and turning conditions into waits. The screen helper reads which fragment the nav
 * host shows as primary and resumed, and titles reads the bar's labels in menu order; the tests
 * compare these with expected class names and label lists. One test opens an article by deep link
 * and then reselects the home tab to check that the back stack empties. Another edits the config
 * file in the rule's data folder before starting, and the last starts extra activities with the
 * same intent until the rating prompt appears.
 */
package com.jaltevio.main.ui.main

import androidx.navigation.fragment.NavHostFragment
import app.navigation2.NavigationIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import deeplink.DeepLink
import app.navigation2.navigate as navigateTo
import com.solrodor.news.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testing.NewsApp
import java.io.File

/** Main screen jobs: the bottom navigation's tabs (a reselected tab pops to its root), the rating prompt. */
@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {

    /**
     * The rule sits on the getter because JUnit reads rules only through public fields or methods,
     * and JUnit builds a new test object, and so a new rule, for every test.
     */
    @get:Rule
    val news = NewsApp()

    /**
     * Gives null while no child fragment is primary or while the primary one is not yet resumed,
     * so a wait on it succeeds only once the new screen is fully up. The cast assumes
     * frMainNavHost holds a NavHostFragment.
     */
    private fun MainActivity.screen(): String? =
        (supportFragmentManager.findFragmentById(R.id.frMainNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed }?.javaClass?.name

    /**
     * Reads every menu item by index, so comparing with a list checks the tabs' order as well as
     * which tabs are present.
     */
    private fun BottomNavigationView.titles() = (0 until menu.size()).map { menu.getItem(it).title.toString() }

    @Test
    fun eachTabShowsItsScreen() {
        val main = news.startMain()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bnvMain)
        assertEquals(listOf("Home", "My News", "Premium", "Puzzles", "Podcasts"), tabs.titles())
        // mapOf keeps insertion order, so the tabs are visited as listed and home, which the next
        // test shows is the start screen, comes last, after the others.
        val screens = mapOf(
            NavigationIds.myNewsFlow to "com.jaltevio.mynews.ui.root.MyNewsFragment",
            NavigationIds.premiumFlow to "com.jaltevio.premium.ui.PremiumFragment",
            NavigationIds.puzzlesFlow to "com.jaltevio.puzzles.ui.PuzzleFragment",
            NavigationIds.podcastFlow to "com.jaltevio.podcast.ui.PodcastsFragment",
            NavigationIds.homeFeedFlow to "com.jaltevio.topic.ui.homefeed.HomeFeedFragment",
        )
        for ((tab, screen) in screens) {
            // Setting selectedItemId goes through the bar's selection listener, as a tap would.
            tabs.selectedItemId = tab
            // Matches the full class name exactly; an earlier screen, or one not yet resumed,
            // gives null.
            news.await(screen) { main.screen()?.takeIf { it == screen } }
            // Reads the selection back after the screen changed, so navigation that moves the bar
            // to another item fails here.
            assertEquals(tab, tabs.selectedItemId)
        }
    }

    @Test
    fun reselectingATabPopsItToItsRoot() {
        val main = news.startMain()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bnvMain)
        val nav = (main.supportFragmentManager.findFragmentById(R.id.frMainNavHost) as NavHostFragment).navController
        news.await("home") { main.screen()?.takeIf { it.endsWith("HomeFeedFragment") } }
        // Navigation must run on the main thread; runOnUiThread runs the block at once when the
        // caller is already on it. The aliased navigate takes a DeepLink and here gets null as its
        // second argument.
        main.runOnUiThread { nav.navigateTo(DeepLink.ExternalArticle("1001"), null) }
        // Any destination whose parent graph is the single-article flow counts, whatever its
        // screen.
        news.await("the article") { nav.currentDestination?.takeIf { it.parent?.id == NavigationIds.singleArticleFlow } }

        // Home is already the selected tab, so this is a reselect, which the app answers by
        // popping the home flow to its root.
        tabs.selectedItemId = NavigationIds.homeFeedFlow
        news.await("home again") { main.screen()?.takeIf { it.endsWith("HomeFeedFragment") } }
        assertEquals(NavigationIds.homeFeedFlow, nav.currentDestination?.parent?.id)
        // No previous entry means the article and everything above the home root were popped, not
        // merely covered.
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun tabsThatTheConfigDisablesAreLeftOutAndMyAccountTakesTheirPlace() {
        // Rewrites the config in the rule's data folder before main starts, so the app reads the
        // changed flags. The patterns must match the file's spacing exactly; a pattern that does
        // not match leaves the file unchanged, and the titles check then fails.
        File(news.data, "app-config.json").apply {
            writeText(readText().replace("\"podcastTab\": {\"isEnabled\": true}", "\"podcastTab\": {\"isEnabled\": false}")
                .replace("\"puzzleTab\": {\"isEnabled\": true}", "\"puzzleTab\": {\"isEnabled\": false}"))
        }
        val tabs = news.startMain().findViewById<BottomNavigationView>(R.id.bnvMain)
        // With two tabs off, four items remain, and the account item appears after the tabs that
        // were kept.
        assertEquals(listOf("Home", "My News", "Premium", "Account"), tabs.titles())
    }

    @Test
    fun theRatingPromptShowsFromTheThirdLaunch() {
        // The first start counts as launch one; its intent is reused for two more activity
        // instances.
        val intent = news.startMain().intent
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The second launch shows no dialog yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // On the third launch the prompt shows; the !! fails the test if no dialog was made at
        // all.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog()!!.isShowing)
    }
}
