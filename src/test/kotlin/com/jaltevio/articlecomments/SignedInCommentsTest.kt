package com.jaltevio.articlecomments

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import newsapi.CommentsService
import org.junit.Rule
import testing.NewsApp
import testing.session
import testing.signIn

/** A signed-in reader's likes, dislikes and reports change what the comments show, and the server keeps them (each class one test, see the README). */
abstract class SignedInCommentsTest {
    @get:Rule
    val news = NewsApp()

    protected val screen = CommentsScreen(news)

    /** The newest of the seeded comments (1 like, no dislikes): it heads the list. */
    protected val newest = "Will the flood defences be raised next year?"

    protected fun serverComment(): CommentsService.Comment =
        news.server.comments.container("jaltevio-prod-1001").comments.first { it.content == newest }

    /** Signs in, opens the first article's comments and waits for the newest comment. */
    protected fun openSignedIn() {
        val main = news.signIn(userName = "Reader")
        // Commenting asks for a display name until the reader's profile (with the user name) is in.
        news.await("the reader's display name") { runBlocking { news.session.observeUserInfo().first() }?.nickName?.ifEmpty { null } }
        screen.openComments(main)
        screen.awaitText(newest)
    }

    /** Signs in, opens the comments and taps the newest comment's Flag button: the report dialog shows. */
    protected fun openReportDialog() {
        openSignedIn()
        screen.click(button(newest, "Flag"))
        screen.awaitText("Report this comment to the moderators?")
    }

    /** The comment card that shows [message]: the nearest node above it that holds the card's buttons. */
    protected fun card(message: String): SemanticsNode {
        var node: SemanticsNode = screen.awaitText(message)
        // Climbs from the text node to the first ancestor whose nodes include a Like button.
        // parent!! throws if the root is reached without one.
        while (screen.nodes(node).none { it.description() == "Like" }) node = node.parent!!
        return node
    }

    protected fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    protected fun button(message: String, description: String) = screen.nodes(card(message)).first { it.description() == description }

    /** The likes and dislikes that the card of [message] shows (the two counts above its text). */
    protected fun counts(message: String): Pair<String, String> {
        val texts = with(screen) { nodes(card(message)).mapNotNull { it.text() } }
        val at = texts.indexOf(message)
        // The two texts just before the message, in node order, are its like and dislike counts.
        // For example, "1" and "0" for the newest comment as seeded.
        return texts[at - 2] to texts[at - 1]
    }

    /** Taps the newest comment's [description] button and waits for its card to show the counts [shown]. */
    protected fun tap(description: String, shown: Pair<String, String>) {
        screen.click(button(newest, description))
        // The counts are polled because they change only once the tap's effect reaches the card.
        news.await("$shown after tapping $description") { counts(newest).takeIf { it == shown } }
    }
}
