/*
 * Sends a like for one comment through the handler's repository. On success it swaps that comment
 * in the handler's list for a copy with one more like and LIKE added to its actions. On failure it
 * queues a dismissible Like failure event and leaves the list as it was.
 */
package articlecomments.ui.common

import app.comment.replaceComment
import app.comments.ArticleCommentState
import app.comments.state.CommentAction as CommentAction2
import app.comments3.CommentUserAction
import result.Failure
import result.Success
import kotlinx.coroutines.CoroutineScope

internal class LikeCommentContinuation(
    private val handler: SharedArticleCommentActionHandler,
    private val uiComment: ArticleCommentState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(handler) {
            when (articleCommentsRepository.like(uiComment.uuid)) {
                is Success -> comments.replaceComment(uiComment) {
                    uiComment.run {
                        copy(
                            model = model.copy(
                                totalLikes = model.totalLikes + 1,
                                actions = model.actions + CommentUserAction.LIKE,
                            ),
                        )
                    }
                }
                is Failure -> CommentAction2.UserActionFailure(CommentAction2.UserActionFailure.ActionType.Like)
                    .let { uiEventHandler.addDismissibleEvent(it) }
            }
        }
    }
}
