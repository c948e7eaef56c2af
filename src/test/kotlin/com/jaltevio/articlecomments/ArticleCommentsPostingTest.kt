package com.jaltevio.articlecomments

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp
import testing.signIn

/** Posting to an article's comments. */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsPostingTest {
    @get:Rule
    val news = NewsApp()

    private val screen = CommentsScreen(news)

    /** A signed-in reader posts a comment, then replies to it: both show, and the comments server keeps both. */
    @Test
    fun aSignedInReaderPostsACommentAndAReplyAndBothShow() {
        // signIn returns the started activity. openComments takes that activity instead of
        // starting the app again.
        screen.openComments(news.signIn(userName = "Reader"))
        screen.awaitText("Will the flood defences be raised next year?")

        screen.post("The new dykes look solid.")
        val comment = screen.awaitText("The new dykes look solid.")
        // The sent notice's end redraws the list, which hides the post bar's reply target: reply once it is gone.
        screen.awaitNoticesGone()

        screen.click(news.await("the new comment's reply button") {
            // Scans the nodes from the new comment's node on and takes the first Reply after it,
            // so it is that comment's reply button and not one above.
            screen.nodes().dropWhile { it.id != comment.id }.firstOrNull { with(screen) { it.text() } == "Reply" }
        })
        screen.awaitText("Reply to")
        screen.post("Agreed, and higher than before.")
        screen.awaitText("Agreed, and higher than before.")

        val posted = news.await("the comment kept") { screen.kept().firstOrNull { it.content == "The new dykes look solid." } }
        val reply = news.await("the reply kept") { screen.kept().firstOrNull { it.content == "Agreed, and higher than before." } }
        // The reply is kept with the posted comment's uuid as its parent.
        assertEquals(posted.uuid, reply.parentUuid)
        screen.awaitNoticesGone()
    }
}
