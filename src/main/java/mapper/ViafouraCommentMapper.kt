/*
 * Maps Viafoura comment and user responses into the app's comment and user models, filling gaps
 * with defaults.
 */
package mapper

import app.comments3.CommentMetadata
import app.comments3.CommentState
import app.comments3.CommentUserAction
import app.comments3.VfComment
import app.comments3.VfUser
import com.jaltevio.comments.data.model.ViafouraCommentResponse
import com.jaltevio.comments.data.model.ViafouraUserResponse
import kotlinx.datetime.Instant

object ViafouraCommentMapper {
    /**
     * A comment whose parent is its container counts as a top comment. An empty thread uuid falls
     * back to the comment's own uuid, so such a comment heads its own thread. dateCreated is read
     * as epoch milliseconds. Status and user actions match enum names ignoring case, e.g.
     * "visible" gives VISIBLE. An unknown status becomes VISIBLE, and unknown actions are dropped.
     */
    fun map(item: ViafouraCommentResponse): VfComment = VfComment(
        containerUuid = item.containerUuid,
        threadUuid = item.threadUuid.ifEmpty { item.contentUuid },
        parentUuid = item.parentUuid,
        contentUuid = item.contentUuid,
        isTopComment = item.parentUuid == item.containerUuid,
        authorUuid = item.actorUuid,
        message = item.content,
        createdDate = Instant.fromEpochMilliseconds(item.dateCreated),
        totalLikes = item.totalLikes,
        totalDislikes = item.totalDislikes,
        totalReplies = item.totalReplies,
        totalDirectReplies = item.totalDirectReplies,
        totalFlags = item.totalFlags,
        state = CommentState.entries.firstOrNull { it.name.equals(item.status, true) } ?: CommentState.VISIBLE,
        currentUserActions = item.userActions.mapNotNull { a -> CommentUserAction.entries.firstOrNull { it.name.equals(a, true) } }.toSet(),
        metadata = CommentMetadata(item.metadata),
    )

    /**
     * An empty name becomes "Unknown"; isSelf stays false unless the caller passes true.
     */
    fun ViafouraUserResponse.toVfUser(isSelf: Boolean = false): VfUser =
        VfUser(id = result.id, uuid = result.uuid, name = result.name.ifEmpty { "Unknown" }, isSelf = isSelf)
}
