package articlecomments.ui.common

import result.Failure
import result.Success
import app.comment.replaceComment
import app.comments.ArticleCommentState
import app.comments3.CommentUserAction
import app.comments.state.CommentAction
import app.comments.state.CommentAction.UserActionFailure.ActionType
import app.data.CommentsRepository
import kotlinx.coroutines.CoroutineScope

class SharedArticleCommentActionHandler(
    internal val commentsRepository: CommentsRepository,
    internal val uiEventHandler: ArticleCommentsStore,
    internal val comments: MutableList<ArticleCommentState>
) {

    class RemoveCommentLikeAction(
        private val handler: SharedArticleCommentActionHandler,
        private val state: ArticleCommentState
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            when (
                handler.commentsRepository.deleteLike(state.commentUuid)
            ) {
                is Success ->
                    replaceComment(handler.comments, state) {
                        removeLike(state)
                    }

                is Failure ->
                    handler.uiEventHandler.addDismissibleEvent(
                        CommentAction.UserActionFailure(
                            ActionType.DeleteLike
                        )
                    )
            }
        }

        private fun removeLike(state: ArticleCommentState): ArticleCommentState {
            val currentComment = state.comment
            return state.copy(
                comment = currentComment.copy(
                    noOfLikes = currentComment.noOfLikes - 1,
                    userActions = currentComment.userActions - CommentUserAction.LIKE
                )
            )
        }
    }

    class ReportCommentAcceptedAction(
        private val handler: SharedArticleCommentActionHandler,
        private val state: ArticleCommentState
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            when (
                handler.commentsRepository.reportComment(state.commentUuid)
            ) {
                is Success ->
                    replaceComment(handler.comments, state) {
                        markFlagged(state)
                    }

                is Failure ->
                    handler.uiEventHandler.addDismissibleEvent(
                        CommentAction.UserActionFailure(
                            ActionType.Report
                        )
                    )
            }
        }

        private fun markFlagged(comment: ArticleCommentState): ArticleCommentState {
            val currentComment = comment.comment
            return comment.copy(
                comment = currentComment.copy(
                    userActions = currentComment.userActions + CommentUserAction.FLAG
                )
            )
        }
    }
}
