package com.jaltevio.articlecomments

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * 1 like and 0 dislikes is the newest comment's seeded count; the refused like must not change it,
 * either shown or kept.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsActionFailureTest : SignedInCommentsTest() {
    /** A like that the server refuses shows the failure message and leaves the count as it was. */
    @Test
    fun aLikeTheServerRefusesShowsAMessageAndKeepsTheCount() {
        openSignedIn()
        news.server.comments.down = true
        screen.click(button(newest, "Like"))
        screen.awaitText("The comment could not be liked")
        news.server.comments.down = false
        assertEquals("1" to "0", counts(newest))
        assertEquals(1, serverComment().likes.size)
    }
}
