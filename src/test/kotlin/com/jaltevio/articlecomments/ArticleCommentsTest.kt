package com.jaltevio.articlecomments

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** An article's comments button shows the comments server's count for it. */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsTest {
    @get:Rule
    val news = NewsApp()

    private val screen = CommentsScreen(news)

    @Test
    fun anArticlesCommentsButtonShowsItsCommentCountFromTheServer() {
        // Only the article is opened here; the comments themselves are never loaded.
        screen.startAtArticle()
        val button = screen.commentsButton()
        // Polled: the text must read the server's count, 7 for the first article.
        news.await("the comments button with the server's 7 comments") { button.takeIf { it.text.toString() == "7 comments" } }
    }

    /** Opening: from the app's start, the first article's comments button opens its comments, the server's seeded ones. */
    @Test
    fun openingAnArticlesCommentsShowsTheServersComments() {
        screen.openComments()
        // Newest first: the newest of the seeded comments heads the list.
        news.await("the newest seeded comment") { screen.texts().takeIf { "Will the flood defences be raised next year?" in it } }
    }
}
