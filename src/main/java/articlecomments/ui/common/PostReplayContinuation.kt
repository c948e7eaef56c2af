/*
 * Posts a reply and then reloads the whole thread that holds it, so the reply shows up in place.
 * After a successful post it records the post and shows the notice as for a top-level comment. It
 * then fetches the thread in the current sort order, rebuilds the tree and prunes it back to the
 * comments that were expanded before. It swaps the pruned tree into the handler's list and scrolls
 * to the new reply if the reply can be found.
 */
package articlecomments.ui.common

import app.comment.buildCommentTree
import app.comment.replaceComment
import app.comments.ArticleCommentState
import app.comments.state.CommentsEffect
import result.Failure
import result.Success
import kotlinx.coroutines.CoroutineScope

internal class PostReplayContinuation(
    private val handler: SharedArticleCommentActionHandler,
    private val text: String,
    private val parentComment: ArticleCommentState,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("detekt.LongMethod")
    override suspend fun invoke(scope: CoroutineScope) {
        with(handler) {
            val remoteComment = when (val result = articleCommentsRepository.postReply(text, parentComment.uuid)) {
                is Failure -> return onPostFailure(result.error)
                is Success -> result.value
            }
            trackPostSuccess()
            updatePostUiNotification(true)

            val sortBy = uiEventHandler.observeTypes().value
            val topCommentUuid = parentComment.model.threadUuid
            val topCommentDto = articleCommentsRepository.getComment(topCommentUuid)
            // If the thread comment has a parent, the tree is rebuilt from that parent. If it has
            // none, or the lookup returns null, the thread comment itself is the root.
            val rootCommentUuid = topCommentDto?.parentUuid ?: topCommentUuid

            // If the thread is not in the loaded list, nothing is refreshed or scrolled, even
            // though the reply is already posted.
            val uiComment = comments.find { it.uuid == topCommentUuid } ?: return
            val expandedCommentsUuids = mutableSetOf(uiComment.uuid).apply {
                uiComment.collectExpandedUuids(this@apply)
                if (parentComment.level < 2) {
                    add(parentComment.uuid)
                }
            }

            // Reload the thread so the new reply appears in place, keeping the expanded state
            val commentRepliesDto = articleCommentsRepository.fetchReplies(topCommentUuid, sortBy)
            val repliesUiComment = commentRepliesDto.thread.buildCommentTree(
                rootCommentUuid,
                usersRepository.cachedUsers,
            ).firstOrNull()

            // If the rebuilt tree is empty, the list is left as it was.
            val prunedRepliesUiComment = repliesUiComment
                ?.pruneCommentTree(expandedCommentsUuids)
                ?: return

            comments.replaceComment(prunedRepliesUiComment) { prunedRepliesUiComment }

            val (found, position) = comments.findCommentPosition(remoteComment.contentUuid)
            if (found) {
                uiEventHandler.handleEffect(CommentsEffect.ScrollToEffect(position))
            }
        }
    }
}
