package com.jaltevio.articlecomments

import app.res.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.jaltevio.auth.ui.base.AuthEntryFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** Posting, signed out (a class of its own: see the README on one app per test run). */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsSignedOutTest {
    @get:Rule
    val news = NewsApp()

    private val screen = CommentsScreen(news)

    /** A signed-out reader's tap on send opens the sign-in flow instead of posting. */
    @Test
    fun aSignedOutReaderIsSentToSignInFirst() {
        screen.openComments()
        screen.awaitText("Will the flood defences be raised next year?")
        // The number kept before the tap. It must be the same once sign-in opens, so nothing was
        // posted.
        val before = screen.kept().size

        screen.tapSend()

        val entry = news.awaitFragment<AuthEntryFragment>(screen.main)
        // The e-mail field shows only once the sign-in fragment has drawn its view, not just when
        // the fragment is added.
        news.await("the sign-in's e-mail field") { entry.view?.findViewById<TextInputLayout>(ViewIds.evEmail)?.editText }
        assertEquals(before, screen.kept().size)
    }
}
