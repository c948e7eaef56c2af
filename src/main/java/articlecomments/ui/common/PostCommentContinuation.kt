/*
 * Posts a new top-level comment from text that is already trimmed. On success it records the post,
 * shows the posted notice and inserts a UI comment built from the returned model. Any error goes
 * to the handler's shared post-failure path.
 */
package articlecomments.ui.common

import app.comment.toUiComment
import result.Failure
import result.Success
import kotlinx.coroutines.CoroutineScope

internal class PostCommentContinuation(
    private val handler: SharedArticleCommentActionHandler,
    private val textTrimmed: String,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("detekt.CyclomaticComplexMethod", "detekt.LongMethod")
    override suspend fun invoke(scope: CoroutineScope) {
        with(handler) {
            when (val result = articleCommentsRepository.postComment(textTrimmed)) {
                is Success -> {
                    val remoteComment = result.value
                    trackPostSuccess()
                    updatePostUiNotification(true)

                    // If the author is not in the user cache, the lookup gives null, and the
                    // comment is built without user details.
                    val user = usersRepository.cachedUsers[remoteComment.authorUuid]
                    val uiComment = remoteComment.toUiComment(user = user)
                    insertComment(uiComment)
                }

                is Failure -> onPostFailure(result.error)
            }
        }
    }
}
