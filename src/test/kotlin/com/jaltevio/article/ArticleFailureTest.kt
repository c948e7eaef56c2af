package com.jaltevio.article

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jaltevio.main.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import res.ViewIds
import testing.NewsApp
import java.time.Duration

/**
 * An article whose load fails shows its web fallback, then its error view, whose retry loads it again.
 * A tall screen keeps the web row attached: the web view drops its page when detached, and a row brought back
 * from the list's cache is not bound again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ArticleFailureTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun anArticleThatFailsToLoadShowsItsErrorViewWithRetry() {
        val main = news.startMain()
        val teaser = news.awaitTeaser(main)
        // The server fails before the click, so the article's first load meets the failure.
        news.server.failWith(503)
        teaser.performClick()
        val detail = news.await("the article") {
            news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
        }
        val list = news.await("the article's content list") { detail.view?.findViewById<RecyclerView>(ViewIds.rvArticleDetail) }
        val web = news.await("the article's web fallback") {
            // Scrolls on every poll so row 1, which holds the web fallback, gets laid out and
            // bound.
            list.scrollToPosition(1)
            list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<WebView>(ViewIds.webViewArticleDetail)
        }
        // Advances the main looper's clock by 21 seconds, so delayed work posted there runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        val retry = news.await("the error view's retry") { detail.requireView().findViewById<View>(ViewIds.btnWebErrorRefresh)?.takeIf { it.isShown } }
        // The server recovers before the retry, so the retried load can succeed.
        news.server.recover()
        // Loads a blank page first, so the URL checked below can only come from the retry.
        web.loadUrl("about:blank")
        retry.performClick()
        assertEquals("https://www.jaltevio.example/top-stories/article-1001", shadowOf(web).lastLoadedUrl)
    }

}
