package com.jaltevio.articlecomments

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.jaltevio.articlecomments.ui.ArticleCommentsFragment
import com.jaltevio.main.ui.main.MainActivity
import org.robolectric.shadows.ShadowChoreographer
import testing.ComposeScreen
import testing.NewsApp

/** The comments screens for the comments tests: the first article's comments button, and the comments it opens. */
class CommentsScreen(news: NewsApp) : ComposeScreen(news) {
    /** Starts the app (or takes the [started] one) and opens the home feed's first article. */
    fun startAtArticle(started: MainActivity = news.startMain()) {
        // main is the activity that every later lookup uses, so it is set before any wait.
        main = started
        news.awaitTeaser(main).performClick()
    }

    /** The opened article's comments button, scrolled into view. */
    fun commentsButton(): Button {
        val detail = news.await("the article") {
            news.fragments(main.supportFragmentManager.fragments)
                .firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
        }
        val list = news.await("the article's content") {
            // Waits for a list of more than 8 items. That is the article's content once filled,
            // not a smaller or still empty list.
            recyclerViews(detail.requireView()).firstOrNull { (it.adapter?.itemCount ?: 0) > 8 }
        }
        // Scrolls to each position in turn, because a RecyclerView holds views only near the
        // screen. The first holder with a button whose text contains "comment" wins.
        // firstNotNullOf throws if no item has one.
        return (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            // The holder exists only after the layout that follows the scroll, hence the wait.
            val holder = news.await("content block $position") { list.findViewHolderForAdapterPosition(position) }
            buttons(holder.itemView).firstOrNull { it.text.contains("comment") }
        }
    }

    /** Starts the app (or takes the [started] one), opens the first article and its comments. */
    fun openComments(started: MainActivity = news.startMain()): ArticleCommentsFragment {
        startAtArticle(started)
        commentsButton().performClick()
        return news.await("the comments screen") {
            // The cast is to a nullable type, so an absent fragment gives null and the wait goes
            // on.
            news.fragments(main.supportFragmentManager.fragments)
                .firstOrNull { it is ArticleCommentsFragment && it.isResumed } as ArticleCommentsFragment?
        }
    }

    fun texts(): List<String> = nodes().mapNotNull { it.text() }

    /**
     * Chooses [order] in the top bar's sort drop-down, whose menu opens in a pop-up window. An open pop-up asks for a frame
     * after each frame (Compose's Popup polls its place on screen), and Robolectric's choreographer, unless paused, moves
     * the clock on to each next frame, so that one idling of the main looper would never end.
     */
    fun sortBy(order: String) {
        // Paused before the tap that opens the menu, so the waits that follow can end while it is
        // open.
        ShadowChoreographer.setPaused(true)
        click(news.await("the sort button") { nodes().firstOrNull { it.text()?.startsWith("Sort: ") == true } })
        click(awaitText(order))
    }

    /** The topmost on screen of [texts]. */
    fun topmost(texts: Collection<String>): String? = nodes().filter { it.text() in texts }.minByOrNull { it.boundsInRoot.top }?.text()

    /** Waits for [text] in the comments list (not tagged: the list that scrolls to an index), scrolling it down as needed. */
    fun awaitInComments(text: String): SemanticsNode = awaitTextInList(text, "the comments") { SemanticsActions.ScrollToIndex in it.config }

    /** The first article's comments as the comments server keeps them. */
    fun kept() = news.server.comments.container("jaltevio-prod-1001").let { synchronized(it) { it.comments.toList() } }

    /** Taps the post bar's send button. */
    fun tapSend() = click(news.await("the send button") {
        // The send button has no text, so it is found by its content description.
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Send comment") }
    })

    /** Writes [text] into the post bar and taps its send button. */
    fun post(text: String) {
        val field = news.await("the comment field") { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // Sets the text through the field's semantics action, with no keyboard in the test.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Waits until the field holds [text], so the tap sends [text] and not an earlier state of
        // the field.
        news.await("'$text' in the comment field") { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text } }
        tapSend()
    }

    /**
     * Both notices gone marks the send as finished. Posting or replying before then can meet a
     * list that is about to redraw.
     */
    fun awaitNoticesGone() = news.await("the sending notices gone") { texts().takeIf { "Sending comment" !in it && "Comment sent" !in it } }

    /**
     * Depth-first over the view tree. A RecyclerView's own children are not searched.
     */
    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A Button inside another Button is not looked for; the outer one is returned.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
