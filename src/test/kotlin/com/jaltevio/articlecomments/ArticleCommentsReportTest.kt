package com.jaltevio.articlecomments

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleCommentsReportTest : SignedInCommentsTest() {
    /** The report dialog's Report flags the comment on the server and closes the dialog. */
    @Test
    fun reportingACommentThroughTheDialogFlagsItOnTheServer() {
        openReportDialog()
        screen.click(screen.awaitText("Report"))
        // Exactly one flag: the tap reported the comment once.
        news.await("the flag on the server") { serverComment().flags.takeIf { it.size == 1 } }
        news.await("the dialog closed") { ("Report comment" !in screen.texts()).takeIf { it } }
    }
}
