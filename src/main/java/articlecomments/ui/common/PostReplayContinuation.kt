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
                is Failure -> return onPostFailureFor(result.error)
                is Success -> result.value
            }
            trackPostSuccessFor()
            updatePostUiNotificationFor(true)

            val sortBy = uiEventHandler.observeTypes().value.sortBy
            val topCommentUuid = parentComment.comment.threadUuid
            val topCommentDto = articleCommentsRepository.getComment(topCommentUuid)
            val rootCommentUuid = topCommentDto?.parentUuid ?: topCommentUuid

            val uiComment = comments.find { it.uuid == topCommentUuid } ?: return
            val expandedCommentsUuids = mutableSetOf(uiComment.uuid).apply {
                collectExpandedUuidsFor(uiComment, this@apply)
                if (parentComment.level < 2) {
                    add(parentComment.uuid)
                }
            }

            // Reload the thread so the new reply appears in place, keeping the expanded state
            val commentRepliesDto = articleCommentsRepository.fetchReplies(topCommentUuid, sortBy)
            val repliesUiComment = commentRepliesDto.thread.buildCommentTree(
                rootCommentUuid,
                usersRepository.getUsers(),
            ).firstOrNull()

            val prunedRepliesUiComment = repliesUiComment
                ?.pruneComments(expandedCommentsUuids)
                ?: return

            replaceComment(comments, prunedRepliesUiComment) { prunedRepliesUiComment }

            val (found, position) = comments.findCommentPosition(remoteComment.contentUuid)
            if (found) {
                uiEventHandler.handleEffect(CommentsEffect.ScrollToEffect(position))
            }
        }
    }
}
