package articlecomments.ui.common

import app.comment.replaceComment
import app.comments.ArticleCommentState
import app.comments.state.CommentAction2
import app.comments3.CommentUserAction
import result.Failure
import result.Success
import kotlinx.coroutines.CoroutineScope

internal class DislikeCommentContinuation(
    private val handler: SharedArticleCommentActionHandler,
    private val uiComment: ArticleCommentState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(handler) {
            when (articleCommentsRepository.dislike(uiComment.uuid)) {
                is Success -> replaceComment(comments, uiComment) {
                    uiComment.run {
                        copy(
                            comment = comment.copy(
                                noOfDislikes = comment.noOfDislikes + 1,
                                userActions = comment.userActions + CommentUserAction.DISLIKE,
                            ),
                        )
                    }
                }
                is Failure -> CommentAction2.UserActionFailure(CommentAction2.UserActionFailure.ActionType.Dislike)
                    .let { uiEventHandler.handleEvent(it) }
            }
        }
    }
}
