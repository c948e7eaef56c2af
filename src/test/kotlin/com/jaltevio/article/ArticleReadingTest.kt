/*
 * Opens the first home feed teaser in Robolectric and checks that the article's content blocks
 * show their texts, from both views and Compose, and that the Instagram block's web view gets
 * embed HTML naming the post. Each block is scrolled to in turn, since only bound view holders can
 * be read.
 */
package com.jaltevio.article

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jaltevio.main.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.ViewIds
import testing.NewsApp
import java.time.Duration

/** An article opened from its home feed teaser shows its content blocks (its Instagram post's embed from the oEmbed stand-in). */
@RunWith(RobolectricTestRunner::class)
class ArticleReadingTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun openingAnArticleFromItsTeaserShowsItsHeadlineAuthorAndContentBlocks() {
        val main = news.startMain()
        val detail = openFirstTeaser(main)
        val list = news.await("the article's content") {
            // More than eight items picks the article's own content list out of any other
            // RecyclerView in the fragment's view.
            recyclerViews(detail.requireView()).firstOrNull { (it.adapter?.itemCount ?: 0) > 8 }
        }
        val seen = mutableSetOf<String>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            val holder = news.await("content block $position") { list.findViewHolderForAdapterPosition(position) }
            // Both kinds of text are gathered, since some blocks draw their text with Compose
            // rather than TextViews.
            seen += news.texts(holder.itemView).map { it.text.toString() } + composeTexts(holder.itemView)
            // Only the block holding the Instagram web view waits for its loaded HTML to name the
            // post's path; other blocks skip this step.
            holder.itemView.findViewById<WebView>(res.R.id.instagram_webview)?.let { instagram ->
                news.await("the Instagram post's embed") { shadowOf(instagram).lastLoadDataWithBaseURL?.data?.takeIf { "instagram.com/p/CxJalt22/" in it } }
            }
        }
        // Each expected text only needs to be contained in some seen text, so surrounding words do
        // not matter.
        listOf(
            "Storm Ciara brings flooding to northern towns", "Alex Reporter", "Rivers burst their banks overnight",
            "Sandbags outside the town hall", "Gallery cover", "Flood defences hold in Eastmoor", "The storm in numbers", "Sponsored by Harbour Bank",
            "Clean-up crews start work on Monday.", "Harbour festival draws record crowds",
        ).forEach { text -> assertTrue("'$text' shown in $seen", seen.any { it.contains(text) }) }
    }


    private fun openFirstTeaser(main: MainActivity): Fragment {
        val teaser = news.awaitTeaser(main)
        teaser.performClick()
        // Polls until a resumed fragment with the simple name ArticleDetailFragment is among the
        // activity's fragments, as found by news.fragments.
        return news.await("the article") {
            news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
        }
    }

    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the merged semantics of each Compose root under the view and takes every Text entry;
     * non-Compose leaf views give nothing.
     */
    private fun composeTexts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
