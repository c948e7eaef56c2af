package com.jaltevio.articlecomments

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.jaltevio.articlecomments.ui.ArticleCommentsFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** Job 1: an article's comments button shows the comments server's count for it. */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun anArticlesCommentsButtonShowsItsCommentCountFromTheServer() {
        val button = commentsButton(news.startMain())
        news.await("the comments button with the server's 4 comments") { button.takeIf { it.text.toString() == "4 comments" } }
    }

    /** Job 1, opening: from the app's start, the first article's comments button opens its comments, the server's seeded ones. */
    @Test
    fun openingAnArticlesCommentsShowsTheServersComments() {
        val main = news.startMain()
        commentsButton(main).performClick()
        val comments = news.await("the comments screen") {
            news.fragments(main.supportFragmentManager.fragments).firstOrNull { it is ArticleCommentsFragment && it.isResumed }
        }
        // Newest first: the two newest of the seeded comments fill the screen.
        val newest = listOf("Will the flood defences be raised next year?", "Thanks to the volunteers with the sandbags.")
        news.await("the seeded comments") { comments.view?.let(::composeTexts)?.takeIf { it.containsAll(newest) } }
    }

    private fun composeTexts(view: View): List<String> {
        val root = (view as ViewGroup).getChildAt(0) as? RootForTest ?: return emptyList()
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun commentsButton(main: androidx.fragment.app.FragmentActivity): Button {
        val teaser = news.awaitTeaser(main)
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
        return button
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
