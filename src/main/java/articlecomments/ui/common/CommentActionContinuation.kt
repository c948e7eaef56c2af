/*
 * Runs one comment action as a suspendable function of a coroutine scope: the shared handler first
 * does any type-specific work, then receives the action for authenticated handling.
 */
package articlecomments.ui.common

import app.comments.state.CommentAction
import kotlinx.coroutines.CoroutineScope

internal class CommentActionContinuation(
    private val handler: SharedArticleCommentActionHandler,
    private val commentAction: CommentAction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(handler) {
            // Only types not listed here are checked for authentication; when such an action
            // requires it and the check fails, the method returns and the action is never passed
            // on, while every other case, OpenThread included, reaches the call below.
            when (commentAction) {
                is CommentAction.ExpandOrCollapseReplays -> toggleCommentExpanded(commentAction.uiComment)
                is CommentAction.LoadUser -> fetchUser(commentAction.uiComment)
                is CommentAction.OpenThread -> {}
                is CommentAction.UsernameClick -> openTalreNo(commentAction.uiComment.author.authorUuid)
                is CommentAction.ContentDisabledFindOutWhyButtonClick -> sendFeedbackEmailForBlockedComment(commentAction.uiComment)
                else -> if (commentAction.requiresAuthentication && !checkRequiredAuthentication()) return
            }

            commentActionAuthenticated(commentAction)
        }
    }
}
