/*
 * Opens the report dialog as a signed-in reader, cancels it, and checks that the server's comment
 * has no flag.
 */
package com.jaltevio.articlecomments

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleCommentsReportCancelTest : SignedInCommentsTest() {
    /** The report dialog's Cancel closes the dialog and flags nothing. */
    @Test
    fun cancellingTheReportDialogFlagsNothing() {
        openReportDialog()
        screen.click(screen.awaitText("Cancel"))
        // takeIf turns false into null, so the await polls until the dialog's title is gone.
        news.await("the dialog closed") { ("Report comment" !in screen.texts()).takeIf { it } }
        assertEquals(0, serverComment().flags.size)
    }
}
