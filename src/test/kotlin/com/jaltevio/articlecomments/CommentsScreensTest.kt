package com.jaltevio.articlecomments

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.jaltevio.articlecomments.ui.rules.ArticleCommentsHouseRulesFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.NewsApp

/** The screens that the comments lead to: the house rules. */
@RunWith(RobolectricTestRunner::class)
class CommentsScreensTest {
    @get:Rule
    val news = NewsApp()

    private val screen = CommentsScreen(news)

    /**
     * Pages already reported as finished, so each WebView gets onPageFinished once, however many
     * layouts follow.
     */
    private val loaded = mutableSetOf<WebView>()

    /** From the app's start: the comments' Rules button opens the house rules, the page that the app's config names. */
    @Test
    fun theCommentsRulesButtonOpensTheHouseRules() {
        screen.openComments()
        // Robolectric's WebView loads nothing: the page is taken as loaded once the screen asked for it, as a phone's WebView reports.
        screen.main.window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            webViews(screen.main.window.decorView).forEach { page ->
                shadowOf(page).lastLoadedUrl?.let { url -> if (loaded.add(page)) shadowOf(page).webViewClient.onPageFinished(page, url) }
            }
        }
        screen.click(screen.awaitText("Rules"))
        val rules = news.awaitFragment<ArticleCommentsHouseRulesFragment>(screen.main)
        screen.awaitText("House rules", rules.requireView())
        // lastLoadedUrl is the URL the page asked for, which the app's config names.
        val url = news.await("the house rules page loading") { webViews(rules.requireView()).firstOrNull()?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("https://www.jaltevio.example/house-rules", url)
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
