package com.jaltevio.articlecomments

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/**
 * Threads. A class of its own: a second app started in the same JVM (as after the sort orders' test) found its
 * comments loading forever.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsThreadTest {
    @get:Rule
    val news = NewsApp()

    private val screen = CommentsScreen(news)

    /** A comment's replies button opens its thread, which shows the replies. */
    @Test
    fun aCommentsRepliesButtonOpensItsThreadWithTheReplies() {
        screen.openComments()
        // REPAIRS is the comment with two seeded replies. awaitInComments scrolls the list down
        // until it shows.
        screen.click(screen.awaitInComments("2 replies"))
        val replies = listOf("The county, the council said.", "Insurance should cover most of it.")
        news.await("the thread of '$REPAIRS' with its replies, and no other comment") {
            // The thread shows only that comment's replies, so none of the other three top-level
            // comments may remain.
            screen.texts().takeIf { "Thread" in it && it.containsAll(replies) && it.none { text -> text in listOf(RIVER, THANKS, FLOOD) } }
        }
    }

    private companion object {
        const val RIVER = "The river was over the bridge by six this morning."
        const val THANKS = "Thanks to the volunteers with the sandbags."
        const val FLOOD = "Will the flood defences be raised next year?"
        const val REPAIRS = "Who pays for the repairs to the bridge?"
    }
}
