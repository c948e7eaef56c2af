/*
 * Supplies composable lambdas for comment-card previews and two shared button labels. Two preview
 * lists, CommentCardPreviews and PreviewList, each build a LazyColumn in which a plain text
 * heading item comes before the comment sample it labels. The samples are built from
 * CommentFixtures and added through addArticleCommentWithReplies. The mutable @JvmField lambdas
 * are read by name or through their matching get functions at composition time, so reassigning one
 * changes what the next composition shows.
 */
package articlecomments.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colors.AppTheme
import app.comments2.CommentFixtures
import app.comments3.CommentState
import resources.CommentStrings

internal object CommentCardLambdas {

    /**
     * The heading text here is a literal rather than a string resource, unlike the button labels
     * further down.
     */
    val ContentDisabledItem: @Composable LazyItemScope.() -> Unit = { Text("Content disabled") }

    val ContentDisabledByUserItem: @Composable LazyItemScope.() -> Unit = {
        Text("Content disabled posted by the current user")
    }

    val ContentDeletedItem: @Composable LazyItemScope.() -> Unit = { Text("Content deleted") }

    val ContentAwaitingModerationItem: @Composable LazyItemScope.() -> Unit = { Text("Content awaiting moderation") }

    // Each labelled header item is followed by a sample comment in the matching state.
    private fun previewItems(lazyListScope: LazyListScope) {
        // VisibleComment is read each time previewItems runs, so a reassigned value shows up in
        // the next composition.
        lazyListScope.item(content = VisibleComment)
        // Index 0 needs previewComments to return at least one comment; an empty list throws
        // IndexOutOfBoundsException.
        lazyListScope.addArticleCommentWithReplies(model = CommentFixtures.previewComments()[0])
        lazyListScope.item(content = PostedByUserComment)
        // This current-user sample has a long body, so the card shows multi-line text.
        lazyListScope.addArticleCommentWithReplies(
            model = CommentFixtures.createComment(
                isCurrentUser = true,
                username = "John Doe",
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
            )
        )
        lazyListScope.item(content = ContentDisabledItem)
        // Only commentState is set; every other field comes from the createComment defaults.
        lazyListScope.addArticleCommentWithReplies(model = CommentFixtures.createComment(commentState = CommentState.DISABLED))
        lazyListScope.item(content = ContentDisabledByUserItem)
        // Combines current-user ownership with the DISABLED state, matching the
        // ContentDisabledByUserItem heading above it.
        lazyListScope.addArticleCommentWithReplies(
            model = CommentFixtures.createComment(
                isCurrentUser = true, username = "John Doe", text = "Bla bla bla", commentState = CommentState.DISABLED
            )
        )
        lazyListScope.item(content = ContentDeletedItem)
        lazyListScope.addArticleCommentWithReplies(
            model = CommentFixtures.createComment(text = "Offensive content deleted!!!", commentState = CommentState.DELETED)
        )
        lazyListScope.item(content = ContentAwaitingModerationItem)
        lazyListScope.addArticleCommentWithReplies(
            model = CommentFixtures.createComment(
                username = "John Doe", text = "Content awaiting moderation!!!", commentState = CommentState.AWAITING_MODERATION
            )
        )
    }

    /**
     * The list gets 8 dp of padding around it and 8 dp gaps between every item, headings included.
     * previewItems then fills it in heading-then-sample order.
     */
    val CommentCardPreviews: @Composable () -> Unit = {
        LazyColumn(
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = { previewItems(this) },
        )
    }

    @JvmField
    var FindOutWhyButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(CommentStrings.find_out_why), style = AppTheme.typography.systemButtonMedium)
    }

    /**
     * maxLines = 1 keeps the reply label on one line, cutting it off rather than wrapping it
     * inside the row.
     */
    @JvmField
    var ReplyButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(CommentStrings.reply), maxLines = 1)
    }

    @JvmField
    var VisibleComment: @Composable LazyItemScope.() -> Unit = { Text("Default 'visible' comment") }

    @JvmField
    var PostedByUserComment: @Composable LazyItemScope.() -> Unit = { Text("Comment posted by the current user") }

    /**
     * This empty lambda renders nothing, as do ItemSix, ItemSeven, ItemEight and PreviewContent
     * until they are reassigned.
     */
    @JvmField
    var ItemFive: @Composable LazyItemScope.() -> Unit = {}

    @JvmField
    var ItemSix: @Composable LazyItemScope.() -> Unit = {}

    @JvmField
    var ItemSeven: @Composable LazyItemScope.() -> Unit = {}

    @JvmField
    var ItemEight: @Composable LazyItemScope.() -> Unit = {}

    @JvmField
    var PreviewContent: @Composable () -> Unit = {}

    /**
     * The headings from here to ContentAwaitingModerationComment label the samples in PreviewList,
     * which reads them through the get functions below.
     */
    @JvmField
    var ConversationClosedDefaultComment: @Composable LazyItemScope.() -> Unit = {
        Text("Conversation closed default comment, no replies")
    }

    @JvmField
    var ConversationClosedComment: @Composable LazyItemScope.() -> Unit = { Text("Conversation closed default comment") }

    @JvmField
    var ConversationClosedPostedByUser: @Composable LazyItemScope.() -> Unit = {
        Text("Conversation closed & comment posted by the current user")
    }

    /**
     * Has the same text as ConversationClosedPostedByUser; PreviewList shows it above a DISABLED
     * current-user sample.
     */
    @JvmField
    var ConversationClosedPostedByUserAlt: @Composable LazyItemScope.() -> Unit = {
        Text("Conversation closed & comment posted by the current user")
    }

    @JvmField
    var ContentDisabledComment: @Composable LazyItemScope.() -> Unit = { Text("Content disabled") }

    @JvmField
    var ContentDeletedComment: @Composable LazyItemScope.() -> Unit = { Text("Content deleted") }

    @JvmField
    var ContentAwaitingModerationComment: @Composable LazyItemScope.() -> Unit = { Text("Content awaiting moderation") }

    /**
     * Each getter returns the current value of its var, so PreviewList picks up any reassignment
     * the next time it composes.
     */
    fun getFindOutWhyButton(): @Composable RowScope.() -> Unit = FindOutWhyButton

    fun getReplyButton(): @Composable RowScope.() -> Unit = ReplyButton

    fun getVisibleComment(): @Composable LazyItemScope.() -> Unit = VisibleComment

    fun getPostedByUserComment(): @Composable LazyItemScope.() -> Unit = PostedByUserComment

    fun getItemFive(): @Composable LazyItemScope.() -> Unit = ItemFive

    fun getItemSix(): @Composable LazyItemScope.() -> Unit = ItemSix

    fun getItemSeven(): @Composable LazyItemScope.() -> Unit = ItemSeven

    fun getItemEight(): @Composable LazyItemScope.() -> Unit = ItemEight

    fun getConversationClosedDefaultComment(): @Composable LazyItemScope.() -> Unit = ConversationClosedDefaultComment

    fun getConversationClosedComment(): @Composable LazyItemScope.() -> Unit = ConversationClosedComment

    fun getConversationClosedPostedByUser(): @Composable LazyItemScope.() -> Unit = ConversationClosedPostedByUser

    fun getConversationClosedPostedByUserAlt(): @Composable LazyItemScope.() -> Unit = ConversationClosedPostedByUserAlt

    fun getContentDisabledComment(): @Composable LazyItemScope.() -> Unit = ContentDisabledComment

    fun getContentDeletedComment(): @Composable LazyItemScope.() -> Unit = ContentDeletedComment

    fun getContentAwaitingModerationComment(): @Composable LazyItemScope.() -> Unit = ContentAwaitingModerationComment

    // Each heading item is followed by the comment preview it describes
    private fun LazyListScope.createCommentPreview(
        comment: app.comments.ArticleCommentState,
        disableComments: Boolean,
        backgroundColor: Color = Color.Transparent,
    ) = addArticleCommentWithReplies(model = comment, isFlagged = !disableComments, background = backgroundColor)

    /**
     * A second preview list with the same 8 dp padding and spacing. Every sample goes through
     * createCommentPreview, where passing disableComments = false gives isFlagged = true.
     */
    @JvmField
    var PreviewList: @Composable () -> Unit = {
        LazyColumn(
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item(content = getConversationClosedDefaultComment())
            // The first three samples get a gray background; the rest fall back to the
            // Color.Transparent default.
            createCommentPreview(CommentFixtures.createComment(), false, Color.Gray)
            item(content = getConversationClosedComment())
            // comments[1] here and comments[0] below need CommentFixtures.comments to hold at
            // least two entries, or the indexing throws.
            createCommentPreview(CommentFixtures.comments[1], false, Color.Gray)
            item(content = getConversationClosedPostedByUser())
            createCommentPreview(CommentFixtures.comments[0], false, Color.Gray)
            item(content = getConversationClosedPostedByUserAlt())
            // Uses the same DISABLED current-user fixture as previewItems, but here it is rendered
            // with isFlagged = true.
            createCommentPreview(
                CommentFixtures.createComment(
                    isCurrentUser = true, username = "John Doe", text = "Bla bla bla", commentState = CommentState.DISABLED
                ),
                false
            )
            item(content = getContentDisabledComment())
            createCommentPreview(CommentFixtures.createComment(commentState = CommentState.DISABLED), false)
            item(content = getContentDeletedComment())
            createCommentPreview(
                CommentFixtures.createComment(
                    username = "Ion", text = "Offensive content deleted!!!", commentState = CommentState.DELETED
                ),
                false
            )
            // Last pair: the heading, then the AWAITING_MODERATION sample. Items appear in the
            // order they are added.
            item(content = getContentAwaitingModerationComment())
            createCommentPreview(
                CommentFixtures.createComment(
                    username = "Ion", text = "Content awaiting moderation!!!", commentState = CommentState.AWAITING_MODERATION
                ),
                false
            )
        }
    }
}
