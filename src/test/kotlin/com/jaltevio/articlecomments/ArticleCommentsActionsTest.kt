package com.jaltevio.articlecomments

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleCommentsActionsTest : SignedInCommentsTest() {
    /** The counts shown change with each tap and the server keeps the like and the dislike. */
    @Test
    fun likingThenDislikingACommentChangesItsCountsAndTheServerKeepsThem() {
        openSignedIn()
        assertEquals("1" to "0", counts(newest))
        // The seeded like plus the reader's like makes 2. The dislike then adds 1 and leaves the
        // likes at 2.
        tap("Like", shown = "2" to "0")
        tap("Dislike", shown = "2" to "1")
        assertEquals(2, serverComment().likes.size)
        assertEquals(1, serverComment().dislikes.size)
    }
}
