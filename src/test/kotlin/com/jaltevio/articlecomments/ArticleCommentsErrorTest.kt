package com.jaltevio.articlecomments

import articlecomments.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** The comments' error state (a class of its own: a test after another in one run found the comments still loading, see the README). */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsErrorTest {
    @get:Rule
    val news = NewsApp()

    private val screen = CommentsScreen(news)

    /** With the comments server down the comments show their error state; back up, its retry shows the comments. */
    @Test
    fun theCommentsServerDownShowsTheErrorStateAndRetryLoadsTheComments() {
        screen.startAtArticle()
        // The button is found while the server is still up. Only the tap that opens the comments
        // meets it down.
        val button = screen.commentsButton()
        news.server.comments.down = true
        button.performClick()
        screen.awaitText(news.app.getString(R.string.error_loading_comments))
        // The server is up again before Retry, so the reload gets the seeded comments.
        news.server.comments.down = false
        screen.click(screen.awaitText(news.app.getString(R.string.button_connection_retry)))
        screen.awaitText("Will the flood defences be raised next year?")
    }
}
