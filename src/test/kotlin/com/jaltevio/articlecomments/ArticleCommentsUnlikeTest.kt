package com.jaltevio.articlecomments

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleCommentsUnlikeTest : SignedInCommentsTest() {
    /** A second tap on Like takes the like back: the count shown and the server's likes are as before. */
    @Test
    fun likingACommentAgainTakesTheLikeBack() {
        openSignedIn()
        tap("Like", shown = "2" to "0")
        // The second Like takes back the reader's like and leaves the seeded one: 1 shown and 1
        // kept.
        tap("Like", shown = "1" to "0")
        assertEquals(1, serverComment().likes.size)
    }
}
