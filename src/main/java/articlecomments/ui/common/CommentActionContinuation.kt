package articlecomments.ui.common

import app.comments.state.CommentAction
import kotlinx.coroutines.CoroutineScope

internal class CommentActionContinuation(
    private val handler: SharedArticleCommentActionHandler,
    private val commentAction: CommentAction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(handler) {
            when (commentAction) {
                is CommentAction.ExpandOrCollapseReplays -> toggleCommentExpandedFor(commentAction.uiComment)
                is CommentAction.LoadUser -> fetchUserFor(commentAction.uiComment)
                is CommentAction.OpenThread -> {}
                is CommentAction.UsernameClick -> openCommentThreadFor(commentAction.uiComment.user.uuid)
                is CommentAction.ContentDisabledFindOutWhyButtonClick -> showUserProfileFor(commentAction.uiComment)
                else -> if (commentAction.requiresAuthentication && !checkRequiredAuthentication()) return
            }

            handleActionAuthenticated(commentAction)
        }
    }
}
