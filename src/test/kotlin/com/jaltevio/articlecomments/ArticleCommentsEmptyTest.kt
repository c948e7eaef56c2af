package com.jaltevio.articlecomments

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleCommentsEmptyTest : SignedInCommentsTest() {
    /** Send on an empty field posts nothing and shows nothing new; the next comment is the only one that the server gets. */
    @Test
    fun sendingAnEmptyCommentPostsNothing() {
        openSignedIn()
        // The uuids kept before the test, so that the later check finds only the comments this
        // test added.
        val before = screen.kept().map { it.uuid }
        val shown = screen.texts()

        screen.tapSend()
        // Idling the main looper lets any send from the tap run before the texts are compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, screen.texts())

        screen.post("Only this one.")
        screen.awaitText("Only this one.")
        val added = news.await("the comment kept") { screen.kept().filter { it.uuid !in before }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Only this one."), added.map { it.content })
        screen.awaitNoticesGone()
    }
}
