/*
 * Defines the actions the comment screens can raise, each carrying the comment it targets or an
 * outcome. Actions that subclass AuthenticatedAction report requiresAuthentication as true, and
 * every other action reports false, so one flag lets a handler tell whether a user must be logged
 * in. UserActionFailure pairs each failed vote or report kind with the message resource to show.
 */
package app.comments.state

import app.comments.ArticleCommentState
import resources.CommentStrings
import articlecomments.ui.components.PostCommentNotificationState
import java.util.UUID

/**
 * Each instance gets a fresh random uuid because no subclass passes one. The data subclasses leave
 * it out of their own constructors, so it plays no part in their equals or hashCode: two Like
 * actions for the same comment compare equal even though their uuids differ.
 */
sealed class CommentAction(val uuid: String = UUID.randomUUID().toString()) {
    open val requiresAuthentication: Boolean get() = false

    /**
     * Each of the eight subclasses overrides uiComment with its own constructor property, so the
     * comment is read the same way across all of them.
     */
    sealed class AuthenticatedAction(open val uiComment: ArticleCommentState) : CommentAction() {
        override val requiresAuthentication: Boolean get() = true
    }

    data class Like(override val uiComment: ArticleCommentState) : AuthenticatedAction(uiComment)
    data class RemoveLike(override val uiComment: ArticleCommentState) : AuthenticatedAction(uiComment)
    data class Dislike(override val uiComment: ArticleCommentState) : AuthenticatedAction(uiComment)
    data class RemoveDislike(override val uiComment: ArticleCommentState) : AuthenticatedAction(uiComment)
    data class ReportRequest(override val uiComment: ArticleCommentState) : AuthenticatedAction(uiComment)
    data class ReportRequestAccepted(override val uiComment: ArticleCommentState) : AuthenticatedAction(uiComment)
    data class ReportRequestDenied(override val uiComment: ArticleCommentState) : AuthenticatedAction(uiComment)
    data class Reply(override val uiComment: ArticleCommentState) : AuthenticatedAction(uiComment)
    /**
     * OpenThread and the actions below it derive from CommentAction directly, so they inherit
     * requiresAuthentication as false.
     */
    data class OpenThread(val uiComment: ArticleCommentState) : CommentAction()
    data class LoadUser(val uiComment: ArticleCommentState) : CommentAction()
    data class UsernameClick(val uiComment: ArticleCommentState) : CommentAction()
    data class ExpandOrCollapseReplays(val uiComment: ArticleCommentState) : CommentAction()
    data class ContentDisabledFindOutWhyButtonClick(val uiComment: ArticleCommentState) : CommentAction()

    data class PostComment(
        val state: PostCommentNotificationState = PostCommentNotificationState.Ongoing,
    ) : CommentAction()

    /**
     * FlagComment also derives from CommentAction directly, so it does not require authentication.
     * isConfirmationObtained tells the handler whether the user has already confirmed the flag.
     */
    data class FlagComment(
        val uiComment: ArticleCommentState,
        val isConfirmationObtained: Boolean,
    ) : CommentAction()

    data class UserActionFailure(val type: ActionType) : CommentAction() {
        // messageResId holds the string resource for the failure message; for example, Report maps
        // to failed_to_report_comment.
        enum class ActionType(val messageResId: Int) {
            Like(CommentStrings.failed_to_like_comment),
            DeleteLike(CommentStrings.failed_to_delete_comment_like),
            Dislike(CommentStrings.failed_to_dislike_comment),
            DeleteDislike(CommentStrings.failed_to_delete_comment_dislike),
            Report(CommentStrings.failed_to_report_comment),
            DeleteReport(CommentStrings.failed_to_delete_comment_flag)
        }
    }
}
