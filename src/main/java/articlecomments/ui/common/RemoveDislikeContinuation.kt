/*
 * Withdraws the user's dislike on one comment through the handler's repository. On success it
 * replaces that comment in the handler's list with a copy that has one fewer dislike and no
 * DISLIKE action. On failure it queues a dismissible DeleteDislike failure event and leaves the
 * list as it was.
 */
package articlecomments.ui.common

import app.comment.replaceComment
import app.comments.ArticleCommentState
import app.comments.state.CommentAction as CommentAction2
import app.comments3.CommentUserAction
import result.Failure
import result.Success
import kotlinx.coroutines.CoroutineScope

internal class RemoveDislikeContinuation(
    private val handler: SharedArticleCommentActionHandler,
    private val uiComment: ArticleCommentState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(handler) {
            when (articleCommentsRepository.removeDislike(uiComment.uuid)) {
                is Success -> comments.replaceComment(uiComment) {
                    uiComment.run {
                        copy(
                            model = model.copy(
                                totalDislikes = model.totalDislikes - 1,
                                actions = model.actions - CommentUserAction.DISLIKE,
                            )
                        )
                    }
                }
                is Failure -> CommentAction2.UserActionFailure(CommentAction2.UserActionFailure.ActionType.DeleteDislike)
                    .let { uiEventHandler.addDismissibleEvent(it) }
            }
        }
    }
}
