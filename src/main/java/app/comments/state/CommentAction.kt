package app.comments.state

import app.comments.ArticleCommentState
import resources.CommentStrings
import articlecomments.ui.components.PostCommentNotificationState
import java.util.UUID

sealed class CommentAction(val uuid: String = UUID.randomUUID().toString()) {
    data class PostComment(
        val state: PostCommentNotificationState = PostCommentNotificationState.PostCommentNotificationOngoing,
    ) : CommentAction()

    data class FlagComment(
        val uiComment: ArticleCommentState,
        val isConfirmationObtained: Boolean,
    ) : CommentAction()

    data class UserActionFailure(val type: ActionType) : CommentAction() {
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
