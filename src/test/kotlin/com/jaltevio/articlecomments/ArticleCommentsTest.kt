package com.jaltevio.articlecomments

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.solrodor.news.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import teaser.FlavorTeaserArticleView
import testing.NewsApp

/** Job 1: an article's comments button shows the comments server's count for it. */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun anArticlesCommentsButtonShowsItsCommentCountFromTheServer() {
        val main = news.startMain()
        val teaser = news.await("a teaser") {
            main.findViewById<RecyclerView>(R.id.rvHomeFeedFragment)?.takeIf { it.isShown }?.let { list ->
                (0 until list.childCount).map(list::getChildAt).firstOrNull { it is FlavorTeaserArticleView }
            }
        }
        teaser.performClick()
        val detail = news.await("the article") {
            news.fragments(main.supportFragmentManager.fragments)
                .firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
        }
        val list = news.await("the article's content") {
            recyclerViews(detail.requireView()).firstOrNull { (it.adapter?.itemCount ?: 0) > 8 }
        }
        val button = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            val holder = news.await("content block $position") { list.findViewHolderForAdapterPosition(position) }
            buttons(holder.itemView).firstOrNull { it.text.contains("comment") }
        }
        news.await("the comments button with the server's 4 comments") { button.takeIf { it.text.toString() == "4 comments" } }
    }

    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
