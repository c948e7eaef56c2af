package com.jaltevio.articlecomments

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import newsapi.CommentsService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp
import testing.session
import testing.signIn

/** Job 3: a signed-in reader's likes, dislikes and reports change what the comments show, and the server keeps them. */
@RunWith(RobolectricTestRunner::class)
class ArticleCommentsActionsTest {
    @get:Rule
    val news = NewsApp()

    private val screen = CommentsScreen(news)

    /** The newest of the seeded comments (1 like, no dislikes): it heads the list. */
    private val newest = "Will the flood defences be raised next year?"

    private fun serverComment(): CommentsService.Comment =
        news.server.comments.container("jaltevio-prod-1001").comments.first { it.content == newest }

    /** Signs in, opens the first article's comments and waits for the newest comment. */
    private fun openSignedIn() {
        val main = news.signIn(userName = "Reader")
        // Commenting asks for a display name until the reader's profile (with the user name) is in.
        news.await("the reader's display name") { runBlocking { news.session.observeUserInfo().first() }?.nickName?.ifEmpty { null } }
        screen.openComments(main)
        screen.awaitText(newest)
    }

    /** The comment card that shows [message]: the nearest node above it that holds the card's buttons. */
    private fun card(message: String): SemanticsNode {
        var node: SemanticsNode = screen.awaitText(message)
        while (descendants(node).none { it.description() == "Like" }) node = node.parent!!
        return node
    }

    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { descendants(it) }

    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    private fun button(message: String, description: String) = descendants(card(message)).first { it.description() == description }

    /** The likes and dislikes that the card of [message] shows (the two counts above its text). */
    private fun counts(message: String): Pair<String, String> {
        val texts = with(screen) { descendants(card(message)).mapNotNull { it.text() } }
        val at = texts.indexOf(message)
        return texts[at - 2] to texts[at - 1]
    }

    /** Taps the newest comment's [description] button and waits for its card to show the counts [shown]. */
    private fun tap(description: String, shown: Pair<String, String>) {
        screen.click(button(newest, description))
        news.await("$shown after tapping $description") { counts(newest).takeIf { it == shown } }
    }

    /** Job 3: the counts shown change with each tap and the server keeps the like and the dislike. */
    @Test
    fun likingThenDislikingACommentChangesItsCountsAndTheServerKeepsThem() {
        openSignedIn()
        assertEquals("1" to "0", counts(newest))
        tap("Like", shown = "2" to "0")
        tap("Dislike", shown = "2" to "1")
        assertEquals(2, serverComment().likes.size)
        assertEquals(1, serverComment().dislikes.size)
    }

    @Test
    fun reportingACommentThroughTheDialogFlagsItOnTheServer() {
        openSignedIn()
        screen.click(button(newest, "Flag"))
        screen.awaitText("Report this comment to the moderators?")
        screen.click(screen.awaitText("Report"))
        news.await("the flag on the server") { serverComment().flags.takeIf { it.size == 1 } }
        news.await("the dialog closed") { ("Report comment" !in screen.texts()).takeIf { it } }
    }
}
