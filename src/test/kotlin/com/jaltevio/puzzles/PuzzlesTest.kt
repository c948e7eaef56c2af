/*
 * Each test opens the puzzles hub through openHub, which clicks the tab and waits for a given text
 * on the hub. The tests then click a hub item and check where navigation lands: a puzzle page
 * whose WebView loads the server's page, the sign-in flow, or the subscription flow. They also
 * cover the hub's error view and the puzzle page's error state, firing the WebViewClient callbacks
 * by hand. Media sessions are released after every test.
 */
package com.jaltevio.puzzles

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.findNavController
import app.navigation2.NavigationIds
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.puzzles.ui.PuzzleArticleFragment
import com.jaltevio.puzzles.ui.PuzzleFragment
import com.jaltevio.subscription.ui.SubscriptionFragment
import com.jaltevio.sharedui.view.GeneralErrorView
import com.solrodor.news.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.NewsApp
import testing.enterPassword
import testing.signIn
import testing.typeEmail
import testing.releaseMediaSessions

/** The puzzles tab and a puzzle's page, from the app's start with the news API stand-in, on a phone tall enough for the whole hub. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class PuzzlesTest {
    @get:Rule
    val news = NewsApp()

    /**
     * shown defaults to a puzzle title, while the error test passes the refresh label instead. On
     * a timeout, the error is rethrown with the screen's texts, fragments and server requests, and
     * the first error is kept as its cause.
     */
    private fun openHub(main: MainActivity = news.startMain(), shown: String = "Daily Crossword"): Pair<MainActivity, PuzzleFragment> {
        // The tab's view is awaited and then clicked, as a user would click it, rather than by
        // setting selectedItemId.
        news.await("puzzles tab") { main.findViewById<View>(NavigationIds.puzzlesFlow) }.performClick()
        try {
            val hub = news.awaitFragment<PuzzleFragment>(main)
            news.await("'$shown' on the hub") { news.texts(hub.requireView()).firstOrNull { it.text.toString() == shown } }
            return main to hub
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; screen: ${news.texts(main.window.decorView).map { it.text }}; " +
                "fragments: ${news.fragments(main.supportFragmentManager.fragments)}; requests: ${news.server.requests}", e)
        }
    }

    @After
    fun release() = releaseMediaSessions()

    /** Clicks the hub's item that shows [title], once its click listener is on. */
    private fun clickPuzzle(main: MainActivity, title: String) {
        // The title's text view sits two levels below the clickable item. The item is returned
        // only once it has a click listener, so the click is not lost before the hub binds it.
        val item = news.await("item '$title'") {
            (news.awaitText(main, title).parent.parent as View).takeIf { it.hasOnClickListeners() }
        }
        item.performClick()
    }

    private fun webView(article: PuzzleArticleFragment) = article.requireView().findViewById<WebView>(R.id.wvPuzzle)

    @Test
    fun puzzlesTabShowsTheHubFromTheServerAndOpensAPuzzle() {
        val (main, _) = openHub()
        // The hub's titles come from the server's puzzle list.
        assertTrue(news.server.requests.contains("lists/puzzles.json"))
        val titles = news.texts(main.window.decorView).map { it.text.toString() }
        assertTrue(titles.containsAll(listOf("Sudoku", "Cryptic Crossword", "Solve today's quick crossword")))

        clickPuzzle(main, "Daily Crossword")

        val article = news.awaitFragment<PuzzleArticleFragment>(main)
        // The WebView's last loaded URL shows which puzzle page opened: the server's base URL
        // followed by the page path.
        assertEquals("${news.server.baseUrl}puzzles/crossword.html", shadowOf(webView(article)).lastLoadedUrl)
        assertEquals("Daily Crossword", article.requireView().findViewById<TextView>(R.id.lblTitle).text.toString())
    }

    @Test
    fun aPuzzleThatNeedsSignInSendsASignedOutUserToSignInAndOpensAfterIt() {
        // The account is registered on the server first, so that the sign-in below can succeed.
        news.server.signIn.addAccount("reader@example.com", "Secret#123")
        val (main, hub) = openHub()

        clickPuzzle(main, "Sudoku")

        val signIn = awaitFlow(hub.findNavController(), NavigationIds.authFlow)
        // The sign-in flow receives the puzzles as its origin.
        assertEquals(SsoEventOrigin.Puzzle(Trigger.Puzzles), signIn.arguments?.getParcelable<SsoEventOrigin>("ssoOrigin"))
        // A signed-out reader does not reach the puzzle page before signing in.
        assertTrue(news.fragments(main.supportFragmentManager.fragments).none { it is PuzzleArticleFragment })

        // the reader signs in through the app's sign-in flow, which closes back to the hub
        news.typeEmail(main, "reader@example.com")
        news.enterPassword(main, "Secret#123")

        // Once signed in, the puzzle opens without a second click.
        val article = news.awaitFragment<PuzzleArticleFragment>(main)
        assertEquals("${news.server.baseUrl}puzzles/sudoku.html", shadowOf(webView(article)).lastLoadedUrl)
    }

    @Test
    fun aSignedInReaderOpensASignInPuzzleStraightAway() {
        // news.signIn() supplies an activity whose reader is already signed in, and openHub uses
        // it instead of starting a new one.
        val (main, hub) = openHub(news.signIn())

        clickPuzzle(main, "Sudoku")

        val article = news.awaitFragment<PuzzleArticleFragment>(main)
        assertEquals("${news.server.baseUrl}puzzles/sudoku.html", shadowOf(webView(article)).lastLoadedUrl)
        // The article is on top with the hub directly below it, so going back returns to the hub.
        assertEquals(NavigationIds.puzzleArticleFragment, hub.findNavController().currentDestination?.id)
        assertEquals(puzzle.Ids.puzzleFragment, hub.findNavController().previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aSubscribersPuzzleSendsAReaderWithoutSubscriptionToSubscribe() {
        val (main, hub) = openHub()

        clickPuzzle(main, "Cryptic Crossword")

        val subscribe = awaitFlow(hub.findNavController(), NavigationIds.subscriptionFlow)
        // The subscription flow receives the crosswords trigger.
        assertEquals(SubscriptionTrigger.CROSSWORDS, subscribe.arguments?.getSerializable("trigger"))
        news.awaitFragment<SubscriptionFragment>(main)
        assertTrue(news.fragments(main.supportFragmentManager.fragments).none { it is PuzzleArticleFragment })
    }

    @Test
    fun theHubWithTheServerDownShowsItsErrorViewWhoseRetryLoadsThePuzzles() {
        val main = news.startMain()
        // The failure is set before the hub opens, so its first load fails. openHub then waits for
        // the refresh label instead of a puzzle title.
        news.server.failWith(503)
        val refresh = main.getString(R.string.button_connection_refresh)
        val (_, hub) = openHub(main, refresh)
        val retry = news.texts(hub.requireView()).first { it.text.toString() == refresh }
        assertTrue(news.texts(hub.requireView()).none { it.text.toString() == "Daily Crossword" })

        news.server.recover()
        retry.performClick()
        news.await("the puzzles") { news.texts(hub.requireView()).firstOrNull { it.text.toString() == "Daily Crossword" } }
        // The list must have been requested at least twice: the failed load and the retry's.
        assertTrue(news.server.requests.count { it == "lists/puzzles.json" } >= 2)
    }

    @Test
    fun theServerDownShowsTheErrorStateWithRetry() {
        val (main, _) = openHub()
        // The failure is set only after the hub has loaded, so only the puzzle page meets it.
        news.server.failWith(503)
        clickPuzzle(main, "Daily Crossword")
        val article = news.awaitFragment<PuzzleArticleFragment>(main)
        val web = webView(article)
        // The test drives this client's callbacks by hand to make the page fail and then finish.
        val client = shadowOf(web).webViewClient

        // the page can't be had: the WebView reports the failed load
        client.onReceivedError(web, null, null)

        val errorView = article.requireView().findViewById<GeneralErrorView>(R.id.errorView)
        assertTrue(errorView.hasError())
        // On error the WebView is hidden as invisible rather than gone.
        assertEquals(View.INVISIBLE, web.visibility)
        val retry = news.awaitText(main, main.getString(R.string.button_connection_refresh))

        news.server.recover()
        retry.performClick()
        // Retry reloads the same page, exactly once, instead of loading a new URL.
        assertEquals(1, shadowOf(web).reloadInvocations)
        // Finishing the reloaded page clears the error and shows the WebView again.
        client.onPageFinished(web, shadowOf(web).lastLoadedUrl)

        assertFalse(errorView.hasError())
        assertEquals(View.VISIBLE, web.visibility)
    }

    /**
     * hierarchy covers the destination and every graph around it, so any screen inside the flow
     * matches. The entry is returned so its arguments can be checked.
     */
    private fun awaitFlow(nav: NavController, flowId: Int) = news.await("flow $flowId") {
        nav.currentBackStackEntry?.takeIf { entry -> entry.destination.hierarchy.any { it.id == flowId } }
    }
}
