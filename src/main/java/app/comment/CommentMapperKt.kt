/*
 * Turns comment API objects into the state objects the comment UI shows. toUiComment combines the
 * other two mappers: toCommentModel builds the comment body, and toUserInfo builds the author from
 * a user that may be missing. Each result starts with an empty observable reply list.
 */
package app.comment

import androidx.compose.runtime.mutableStateListOf
import app.comments.ArticleCommentState
import app.comments.AvatarGradients
import app.comments.CommentAuthor
import app.comments.CommentModel
import app.comments3.VfComment
import app.comments3.VfUser
import cache.formattedDate

/**
 * A null user maps to CommentAuthor.empty(), so callers never get a null author.
 */
fun VfUser?.toUserInfo(): CommentAuthor = this?.let {
    CommentAuthor(
        authorUuid = it.uuid,
        nickName = it.name,
        avatarGradient = AvatarGradients.gradients().run {
            // A colorCode from 0 to 2 picks a fixed gradient, so 1 gives the second entry. Any
            // other code, such as -1 or 3, picks a random gradient, so that author's colour can
            // change between mappings.
            if (it.colorCode in (0..2)) this[it.colorCode] else random()
        },
        isCurrentUser = it.isSelf,
    )
} ?: CommentAuthor.empty()

/**
 * A null threadUuid falls back to the comment's own contentUuid, which makes a top-level comment
 * the root of its own thread.
 */
fun VfComment.toCommentModel(threadUuid: String?) =
    CommentModel(
        uuid = contentUuid,
        parentUuid = parentUuid,
        threadUuid = threadUuid ?: contentUuid,
        authorUuid = authorUuid,
        createdDate = createdDate,
        formattedDate = createdDate.formattedDate(),
        message = message.trim(),
        totalLikes = totalLikes,
        totalDislikes = totalDislikes,
        totalReplies = totalReplies,
        totalDirectReplies = totalDirectReplies,
        totalFlags = totalFlags,
        state = state,
        actions = currentUserActions,
    )

/**
 * The delete button always starts hidden here.
 */
fun VfComment.toUiComment(
    user: VfUser?,
    level: Int = 0,
    showLevel1Link: Boolean = false,
    threadUuid: String? = null,
) = ArticleCommentState(
    model = toCommentModel(threadUuid),
    author = user.toUserInfo(),
    replies = mutableStateListOf(),
    metadata = metadata.value,
    level = level,
    showDeleteButton = false,
    showLevel1Link = showLevel1Link,
)
