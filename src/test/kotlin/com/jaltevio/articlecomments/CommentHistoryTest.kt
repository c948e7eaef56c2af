package com.jaltevio.articlecomments

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** A commenter's comment history (TalreNo): their comments on the comments server. */
@RunWith(RobolectricTestRunner::class)
class CommentHistoryTest {
    @get:Rule
    val news = NewsApp()

    private val screen = CommentsScreen(news)

    /** From the app's start: a commenter's name in the comments opens their comment history, their comments on the server. */
    @Test
    fun aCommentersNameOpensTheirCommentHistory() {
        screen.openComments()
        // The newest comment's author, whose name the users server gives: a comment and a reply of theirs are seeded.
        screen.click(screen.awaitText("Commenter 03"))
        val history = news.await("the comment history screen") {
            // Found by class name, TalreNoFragment, among all fragments that news.fragments
            // returns, and only once it is resumed.
            news.fragments(screen.main.supportFragmentManager.fragments)
                .firstOrNull { it.javaClass.simpleName == "TalreNoFragment" && it.isResumed }
        }
        // Searched in the history's own view, so the comments screen underneath cannot satisfy
        // these waits. The 2 matches the comment and reply checked below.
        screen.awaitText("2 Comment history", history.requireView())
        screen.awaitText("Will the flood defences be raised next year?", history.requireView())
        screen.awaitText("Insurance should cover most of it.", history.requireView())
    }
}
