/*
 * For each sort order picked in the top bar, waits until the highest shown of four known top-level
 * comments is that order's expected first. It starts with the default newest-first order.
 * screen.topmost is asked which of the four texts shows highest.
 */
package com.jaltevio.articlecomments

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** The comments' sort orders. */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsOrderTest {
    @get:Rule
    val news = NewsApp()

    private val screen = CommentsScreen(news)

    /** Each order of the top bar's sort drop-down reloads the comments in it: the server's first top-level comment heads the list. */
    @Test
    fun eachSortOrderPutsItsFirstCommentOnTop() {
        screen.openComments()
        val topLevel = listOf(RIVER, THANKS, FLOOD, REPAIRS)
        news.await("'$FLOOD' on top, newest first") { screen.topmost(topLevel).takeIf { it == FLOOD } }
        // Each order is awaited, not asserted at once, since the list reloads after sortBy. Newest
        // comes last, so the round ends back at the starting order.
        listOf("Oldest" to RIVER, "Most replies" to REPAIRS, "Most liked" to THANKS, "Newest" to FLOOD).forEach { (order, first) ->
            screen.sortBy(order)
            news.await<String>("'$first' on top, sorted by $order") { screen.topmost(topLevel).takeIf { it == first } }
        }
    }

    private companion object {
        const val RIVER = "The river was over the bridge by six this morning."
        const val THANKS = "Thanks to the volunteers with the sandbags."
        const val FLOOD = "Will the flood defences be raised next year?"
        const val REPAIRS = "Who pays for the repairs to the bridge?"
    }
}
